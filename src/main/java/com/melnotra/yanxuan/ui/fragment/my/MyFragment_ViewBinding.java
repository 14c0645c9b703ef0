/*
 * Connects a MyFragment to its inflated layout. The constructor fills 19 typed fields of the
 * fragment from views found by id and attaches 15 debounced click listeners, each of which calls
 * the fragment's single onViewClicked with the tapped view. Nine ids serve both a field and a
 * click and are looked up once. Six clickable ids also back fields bound earlier and are looked up
 * a second time for their listener, and four fields get no listener. unbind nulls every field,
 * then detaches and forgets every listener, and succeeds only once.
 */
package com.melnotra.yanxuan.ui.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Written by hand in the shape ButterKnife 8's annotation processor generates. Binds the
 * @BindView fields of MyFragment and routes its @OnClick ids to the handler.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here marks the binding as spent.
     */
    private MyFragment target;

    /**
     * There is one field per clickable view, 15 in all, kept so unbind can remove each listener.
     * They are separate from the fragment's own fields even where both point at the same view.
     */
    private View meLlTopView;
    private View meLayoutCenterRechargeView;
    private View meLlCertifyView;
    private View meLlCustomView;
    private View meLlMeCouponsView;
    private View meLlShareView;
    private View meLlHelpView;
    private View meLlFeedbackView;
    private View meLlAboutView;
    private View meLlCivHeadView;
    private View meLlNameView;
    private View meLlPhoneView;
    private View textViewView;
    private View meLlTxtSizeView;
    private View normalViewView;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of another class, throws here with the field named in the
        // message. A layout change that drops or retypes a view therefore fails at bind time, not
        // later with a null or cast error.
        target.normalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normalView'", FrameLayout.class);
        // Ids that serve both a field and a click are looked up once. findRequiredView fetches the
        // view, castView checks its type for the field, and the same object gets the listener, so
        // meLayoutTop and meLlTopView are one view.
        view = Utils.findRequiredView(source, R.id.me_ll_top, "field 'meLayoutTop' and method 'onViewClicked'");
        target.meLayoutTop = Utils.castView(view, R.id.me_ll_top, "field 'meLayoutTop'", LinearLayout.class);
        meLlTopView = view;
        // The listener calls through the captured target parameter, not the field, so clearing
        // this.target alone would not stop clicks; unbind removes each listener for that reason.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These five fields are also clickable views; their listeners are attached further down by
        // a second lookup of the same ids.
        target.meLlCivHead = Utils.findRequiredViewAsType(source, R.id.me_ll_civ_head, "field 'meLlCivHead'", CircleImageView.class);
        target.meLlName = Utils.findRequiredViewAsType(source, R.id.me_ll_name, "field 'meLlName'", TextView.class);
        target.meLlPhone = Utils.findRequiredViewAsType(source, R.id.me_ll_phone, "field 'meLlPhone'", TextView.class);
        target.imgAuthStatus = Utils.findRequiredViewAsType(source, R.id.img_auth_status, "field 'imgAuthStatus'", ImageView.class);
        target.meLlTxtSize = Utils.findRequiredViewAsType(source, R.id.me_ll_txt_size, "field 'meLlTxtSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.me_layout_center_recharge, "field 'meLayoutCenterRecharge' and method 'onViewClicked'");
        target.meLayoutCenterRecharge = Utils.castView(view, R.id.me_layout_center_recharge, "field 'meLayoutCenterRecharge'", LinearLayout.class);
        meLayoutCenterRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_ll_certify, "field 'meLlCertify' and method 'onViewClicked'");
        target.meLlCertify = Utils.castView(view, R.id.me_ll_certify, "field 'meLlCertify'", LinearLayout.class);
        meLlCertifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // txtCustom, txtCoupons and cardViewMeUnPaid, like imgAuthStatus, are bound only as fields
        // and never get a listener, while textView does get one below.
        target.txtCustom = Utils.findRequiredViewAsType(source, R.id.txt_custom, "field 'txtCustom'", TextView.class);
        target.txtCoupons = Utils.findRequiredViewAsType(source, R.id.txt_coupons, "field 'txtCoupons'", TextView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.cardViewMeUnPaid = Utils.findRequiredViewAsType(source, R.id.cardView_me_unpaid, "field 'cardViewMeUnPaid'", CardView.class);
        view = Utils.findRequiredView(source, R.id.me_ll_custom, "field 'meLlCustom' and method 'onViewClicked'");
        target.meLlCustom = Utils.castView(view, R.id.me_ll_custom, "field 'meLlCustom'", LinearLayout.class);
        meLlCustomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_ll_me_coupons, "field 'meLlMeCoupons' and method 'onViewClicked'");
        target.meLlMeCoupons = Utils.castView(view, R.id.me_ll_me_coupons, "field 'meLlMeCoupons'", LinearLayout.class);
        meLlMeCouponsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_ll_share, "field 'meLlShare' and method 'onViewClicked'");
        target.meLlShare = Utils.castView(view, R.id.me_ll_share, "field 'meLlShare'", LinearLayout.class);
        meLlShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_ll_help, "field 'meLlHelp' and method 'onViewClicked'");
        target.meLlHelp = Utils.castView(view, R.id.me_ll_help, "field 'meLlHelp'", LinearLayout.class);
        meLlHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_ll_feedback, "field 'meLlFeedback' and method 'onViewClicked'");
        target.meLlFeedback = Utils.castView(view, R.id.me_ll_feedback, "field 'meLlFeedback'", LinearLayout.class);
        meLlFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_ll_about, "field 'meLlAbout' and method 'onViewClicked'");
        target.meLlAbout = Utils.castView(view, R.id.me_ll_about, "field 'meLlAbout'", LinearLayout.class);
        meLlAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This second lookup of me_ll_civ_head searches source for the same id, so it returns the
        // view already stored in meLlCivHead. The description names only the method because the
        // field was bound above.
        view = Utils.findRequiredView(source, R.id.me_ll_civ_head, "method 'onViewClicked'");
        meLlCivHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_ll_name, "method 'onViewClicked'");
        meLlNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_ll_phone, "method 'onViewClicked'");
        meLlPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // textView, already set as a field, is clickable too. For example, a tap on it calls
        // onViewClicked with the same TextView object the fragment holds in textView.
        view = Utils.findRequiredView(source, R.id.textView, "method 'onViewClicked'");
        textViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_ll_txt_size, "method 'onViewClicked'");
        meLlTxtSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // normal_view is the first field bound and the last view to get a listener. Lookup order
        // has no effect, since each id is found on its own in source.
        view = Utils.findRequiredView(source, R.id.normal_view, "method 'onViewClicked'");
        normalViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Undoes the constructor in two passes: the 19 fragment fields first, then the 15 listeners,
     * dropping each listener's view reference right after its removal.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // Calling unbind twice throws, so a teardown that can reach it from more than one path
        // must call it only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the fragment no longer references views of the old layout, and
        // any later use of them fails with a null pointer instead of touching a stale view.
        target.normalView = null;
        target.meLayoutTop = null;
        target.meLlCivHead = null;
        target.meLlName = null;
        target.meLlPhone = null;
        target.imgAuthStatus = null;
        target.meLlTxtSize = null;
        target.meLayoutCenterRecharge = null;
        target.meLlCertify = null;
        target.txtCustom = null;
        target.txtCoupons = null;
        target.textView = null;
        target.cardViewMeUnPaid = null;
        target.meLlCustom = null;
        target.meLlMeCoupons = null;
        target.meLlShare = null;
        target.meLlHelp = null;
        target.meLlFeedback = null;
        target.meLlAbout = null;

        // Removing each listener also drops the reference to the fragment it holds through the
        // captured parameter.
        meLlTopView.setOnClickListener(null);
        meLlTopView = null;
        meLayoutCenterRechargeView.setOnClickListener(null);
        meLayoutCenterRechargeView = null;
        meLlCertifyView.setOnClickListener(null);
        meLlCertifyView = null;
        meLlCustomView.setOnClickListener(null);
        meLlCustomView = null;
        meLlMeCouponsView.setOnClickListener(null);
        meLlMeCouponsView = null;
        meLlShareView.setOnClickListener(null);
        meLlShareView = null;
        meLlHelpView.setOnClickListener(null);
        meLlHelpView = null;
        meLlFeedbackView.setOnClickListener(null);
        meLlFeedbackView = null;
        meLlAboutView.setOnClickListener(null);
        meLlAboutView = null;
        // These six ids share a view with a field already nulled above, but the listener still has
        // to be cleared through this separate reference.
        meLlCivHeadView.setOnClickListener(null);
        meLlCivHeadView = null;
        meLlNameView.setOnClickListener(null);
        meLlNameView = null;
        meLlPhoneView.setOnClickListener(null);
        meLlPhoneView = null;
        textViewView.setOnClickListener(null);
        textViewView = null;
        meLlTxtSizeView.setOnClickListener(null);
        meLlTxtSizeView = null;
        normalViewView.setOnClickListener(null);
        normalViewView = null;
    }
}
