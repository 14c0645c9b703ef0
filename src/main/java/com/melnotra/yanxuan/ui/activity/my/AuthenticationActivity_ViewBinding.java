/*
 * Binds AuthenticationActivity's loading overlay, toolbar texts, edit fields, image views and top
 * layout, then attaches a click listener to each tappable view; every listener calls onViewClicked
 * with the tapped view. Binding runs in two passes. Every field is set first with a typed lookup,
 * then the click pass looks the same ids up again untyped, so a failure in the second pass leaves
 * the fields already filled. Thirteen views get listeners and are saved in private fields. unbind
 * clears the sixteen activity fields, then detaches and forgets each saved view, and may be called
 * only once.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetix.sdk.widgets.Dialog.LoadingAnimViewDecor;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.ui.widgets.view.BaseEditText;

/**
 * Written by hand in the shape ButterKnife 8's annotation processor generates. Binds the
 * @BindView fields of AuthenticationActivity and routes its @OnClick ids to the handler.
 */
public class AuthenticationActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind, which uses null to detect an earlier
     * call.
     */
    private AuthenticationActivity target;

    /**
     * These are the views saved by the click pass, one per listener; unbind reads each of them, so
     * the constructor must have set them all.
     */
    private View editAuthNameView;
    private View editAuthIdCardView;
    private View txtAuthCityView;
    private View editAuthOutfitNameView;
    private View editAuthCompanyQuView;
    private View editAuthCompanyPhoneView;
    private View imgAuthExamOneView;
    private View imgAuthExamTwoView;
    private View imgAuthExamFaceView;
    /**
     * Holds the same view as target.btnBottomSubmit, kept separately so unbind can still reach it
     * after clearing the activity field.
     */
    private View btnBottomSubmitView;
    private View imgCloseOneView;
    private View imgCloseTwoView;
    private View toolbarLeftTvView;

    @UiThread
    public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
        // Delegates with the window's decor view, which holds the content only after
        // setContentView; before that the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
        this.target = target;

        View view;
        // Typed lookup: it throws IllegalStateException, with the field named in the message, if
        // the id is absent or the view is not a LoadingAnimViewDecor.
        target.loadingAnimViewDecor = Utils.findRequiredViewAsType(source, R.id.loading_animation, "field 'loadingAnimViewDecor'", LoadingAnimViewDecor.class);
        target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        // The edit fields are bound as BaseEditText and also get listeners in the second pass, so
        // a tap on an input is routed to onViewClicked too.
        target.editAuthName = Utils.findRequiredViewAsType(source, R.id.edit_auth_name, "field 'editAuthName'", BaseEditText.class);
        target.editAuthIdCard = Utils.findRequiredViewAsType(source, R.id.edit_auth_idCard, "field 'editAuthIdCard'", BaseEditText.class);
        target.txtAuthCity = Utils.findRequiredViewAsType(source, R.id.txt_auth_city, "field 'txtAuthCity'", TextView.class);
        target.editAuthOutfitName = Utils.findRequiredViewAsType(source, R.id.edit_auth_outfit_name, "field 'editAuthOutfitName'", BaseEditText.class);
        target.editAuthCompanyQu = Utils.findRequiredViewAsType(source, R.id.edit_auth_company_qu, "field 'editAuthCompanyQu'", BaseEditText.class);
        target.editAuthCompanyPhone = Utils.findRequiredViewAsType(source, R.id.edit_auth_company_phone, "field 'editAuthCompanyPhone'", BaseEditText.class);
        target.btnBottomSubmit = Utils.findRequiredViewAsType(source, R.id.btn_bottom_submit, "field 'btnBottomSubmit'", Button.class);
        target.imgAuthExamFace = Utils.findRequiredViewAsType(source, R.id.img_auth_exam_face, "field 'imgAuthExamFace'", ImageView.class);
        target.imgAuthExamOne = Utils.findRequiredViewAsType(source, R.id.img_auth_exam_one, "field 'imgAuthExamOne'", ImageView.class);
        target.imgAuthExamTwo = Utils.findRequiredViewAsType(source, R.id.img_auth_exam_two, "field 'imgAuthExamTwo'", ImageView.class);
        target.imgCloseOne = Utils.findRequiredViewAsType(source, R.id.img_close_one, "field 'imgCloseOne'", ImageView.class);
        target.imgCloseTwo = Utils.findRequiredViewAsType(source, R.id.img_close_two, "field 'imgCloseTwo'", ImageView.class);
        // The top layout is bound under the field name linearLayout from the id ll_top_view and
        // gets no listener.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_view, "field 'linearLayout'", LinearLayout.class);
        // This second lookup of edit_auth_name returns the same view bound above; the description
        // names only the method because the field is already set.
        view = Utils.findRequiredView(source, R.id.edit_auth_name, "method 'onViewClicked'");
        editAuthNameView = view;
        // Each listener captures the final target parameter, not this.target, so it keeps calling
        // the activity until unbind removes it from the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_auth_idCard, "method 'onViewClicked'");
        editAuthIdCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_auth_city, "method 'onViewClicked'");
        txtAuthCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_auth_outfit_name, "method 'onViewClicked'");
        editAuthOutfitNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_auth_company_qu, "method 'onViewClicked'");
        editAuthCompanyQuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_auth_company_phone, "method 'onViewClicked'");
        editAuthCompanyPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_auth_exam_one, "method 'onViewClicked'");
        imgAuthExamOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_auth_exam_two, "method 'onViewClicked'");
        imgAuthExamTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_auth_exam_face, "method 'onViewClicked'");
        imgAuthExamFaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit button is the same view as btnBottomSubmit; its taps go through the shared
        // onViewClicked like the inputs', so the handler tells them apart by the view passed in.
        view = Utils.findRequiredView(source, R.id.btn_bottom_submit, "method 'onViewClicked'");
        btnBottomSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each of the two close images passes its own view, so onViewClicked can tell them apart.
        view = Utils.findRequiredView(source, R.id.img_close_one, "method 'onViewClicked'");
        imgCloseOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close_two, "method 'onViewClicked'");
        imgCloseTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // All these listeners share one debounce flag: after one tap, further taps on any of the
        // thirteen views are ignored until the main thread turns clicks back on.
        view = Utils.findRequiredView(source, R.id.toolbar_left_tv, "method 'onViewClicked'");
        toolbarLeftTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the field clearing below still has the
        // activity.
        AuthenticationActivity target = this.target;
        // A second unbind finds target already null and throws rather than running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all sixteen fields, including those without a listener, so the activity no longer
        // holds any view of this layout through them.
        target.loadingAnimViewDecor = null;
        target.toolbarLeftTv = null;
        target.toolbarTitleTv = null;
        target.editAuthName = null;
        target.editAuthIdCard = null;
        target.txtAuthCity = null;
        target.editAuthOutfitName = null;
        target.editAuthCompanyQu = null;
        target.editAuthCompanyPhone = null;
        target.btnBottomSubmit = null;
        target.imgAuthExamFace = null;
        target.imgAuthExamOne = null;
        target.imgAuthExamTwo = null;
        target.imgCloseOne = null;
        target.imgCloseTwo = null;
        target.linearLayout = null;

        // Listeners are removed in the order they were added. Each saved view must be non-null
        // here, which holds only if the constructor finished.
        editAuthNameView.setOnClickListener(null);
        editAuthNameView = null;
        editAuthIdCardView.setOnClickListener(null);
        editAuthIdCardView = null;
        txtAuthCityView.setOnClickListener(null);
        txtAuthCityView = null;
        editAuthOutfitNameView.setOnClickListener(null);
        editAuthOutfitNameView = null;
        editAuthCompanyQuView.setOnClickListener(null);
        editAuthCompanyQuView = null;
        editAuthCompanyPhoneView.setOnClickListener(null);
        editAuthCompanyPhoneView = null;
        imgAuthExamOneView.setOnClickListener(null);
        imgAuthExamOneView = null;
        imgAuthExamTwoView.setOnClickListener(null);
        imgAuthExamTwoView = null;
        imgAuthExamFaceView.setOnClickListener(null);
        imgAuthExamFaceView = null;
        btnBottomSubmitView.setOnClickListener(null);
        btnBottomSubmitView = null;
        imgCloseOneView.setOnClickListener(null);
        imgCloseOneView = null;
        imgCloseTwoView.setOnClickListener(null);
        imgCloseTwoView = null;
        // This is the last detach; after it, no view of this layout holds a listener that reaches
        // the activity.
        toolbarLeftTvView.setOnClickListener(null);
        toolbarLeftTvView = null;
    }
}
