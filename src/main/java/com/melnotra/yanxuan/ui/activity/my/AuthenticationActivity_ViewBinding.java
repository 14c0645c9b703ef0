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
 * @BindView fields of AuthenticationActivity and routes its @OnClick ids to the handler; numeric ids
 * are kept as written there (res/values/public.xml pins them).
 */
public class AuthenticationActivity_ViewBinding implements Unbinder {
    private AuthenticationActivity target;

    private View view2131296477;
    private View view2131296476;
    private View view2131296936;
    private View view2131296478;
    private View view2131296475;
    private View view2131296474;
    private View view2131296583;
    private View view2131296584;
    private View view2131296582;
    private View view2131296343;
    private View view2131296586;
    private View view2131296587;
    private View view2131296903;

    @UiThread
    public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
        this.target = target;

        View view;
        target.loadingAnimViewDecor = Utils.findRequiredViewAsType(source, R.id.loading_animation, "field 'loadingAnimViewDecor'", LoadingAnimViewDecor.class);
        target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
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
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_view, "field 'linearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, 2131296477, "method 'onViewClicked'");
        view2131296477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296476, "method 'onViewClicked'");
        view2131296476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296936, "method 'onViewClicked'");
        view2131296936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296478, "method 'onViewClicked'");
        view2131296478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296475, "method 'onViewClicked'");
        view2131296475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296474, "method 'onViewClicked'");
        view2131296474 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296583, "method 'onViewClicked'");
        view2131296583 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296584, "method 'onViewClicked'");
        view2131296584 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296582, "method 'onViewClicked'");
        view2131296582 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296343, "method 'onViewClicked'");
        view2131296343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296586, "method 'onViewClicked'");
        view2131296586 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296587, "method 'onViewClicked'");
        view2131296587 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296903, "method 'onViewClicked'");
        view2131296903 = view;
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
        AuthenticationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        view2131296477.setOnClickListener(null);
        view2131296477 = null;
        view2131296476.setOnClickListener(null);
        view2131296476 = null;
        view2131296936.setOnClickListener(null);
        view2131296936 = null;
        view2131296478.setOnClickListener(null);
        view2131296478 = null;
        view2131296475.setOnClickListener(null);
        view2131296475 = null;
        view2131296474.setOnClickListener(null);
        view2131296474 = null;
        view2131296583.setOnClickListener(null);
        view2131296583 = null;
        view2131296584.setOnClickListener(null);
        view2131296584 = null;
        view2131296582.setOnClickListener(null);
        view2131296582 = null;
        view2131296343.setOnClickListener(null);
        view2131296343 = null;
        view2131296586.setOnClickListener(null);
        view2131296586 = null;
        view2131296587.setOnClickListener(null);
        view2131296587 = null;
        view2131296903.setOnClickListener(null);
        view2131296903 = null;
    }
}
