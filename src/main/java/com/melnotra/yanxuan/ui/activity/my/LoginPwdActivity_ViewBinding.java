package com.melnotra.yanxuan.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.ui.widgets.view.BaseEditText;

/**
 * Written by hand in the shape ButterKnife 8's annotation processor generates. Binds the
 * @BindView fields of LoginPwdActivity and routes its @OnClick ids to the handler; numeric ids
 * are kept as written there (res/values/public.xml pins them).
 */
public class LoginPwdActivity_ViewBinding implements Unbinder {
    private LoginPwdActivity target;

    private View view2131296944;
    private View view2131296943;
    private View view2131296479;
    private View view2131296480;
    private View view2131296356;
    private View view2131296953;
    private View view2131296952;

    @UiThread
    public LoginPwdActivity_ViewBinding(LoginPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPwdActivity_ViewBinding(final LoginPwdActivity target, View source) {
        this.target = target;

        View view;
        target.txtHeadTitle = Utils.findRequiredViewAsType(source, R.id.txt_head_title, "field 'txtHeadTitle'", TextView.class);
        target.txtHeadContent = Utils.findRequiredViewAsType(source, R.id.txt_head_content, "field 'txtHeadContent'", TextView.class);
        target.editLogRegPhone = Utils.findRequiredViewAsType(source, R.id.edit_log_reg_phone, "field 'editLogRegPhone'", BaseEditText.class);
        target.editLogRegPwd = Utils.findRequiredViewAsType(source, R.id.edit_log_reg_pwd, "field 'editLogRegPwd'", BaseEditText.class);
        target.btnSubmitPwd = Utils.findRequiredViewAsType(source, R.id.btn_submit_pwd, "field 'btnSubmitPwd'", Button.class);
        target.txtLoginLeft = Utils.findRequiredViewAsType(source, R.id.txt_login_left, "field 'txtLoginLeft'", TextView.class);
        target.txtLoginRight = Utils.findRequiredViewAsType(source, R.id.txt_login_Right, "field 'txtLoginRight'", TextView.class);
        view = Utils.findRequiredView(source, 2131296944, "method 'onViewClicked'");
        view2131296944 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296943, "method 'onViewClicked'");
        view2131296943 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296479, "method 'onViewClicked'");
        view2131296479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296480, "method 'onViewClicked'");
        view2131296480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296356, "method 'onViewClicked'");
        view2131296356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296953, "method 'onViewClicked'");
        view2131296953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296952, "method 'onViewClicked'");
        view2131296952 = view;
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
        LoginPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtHeadTitle = null;
        target.txtHeadContent = null;
        target.editLogRegPhone = null;
        target.editLogRegPwd = null;
        target.btnSubmitPwd = null;
        target.txtLoginLeft = null;
        target.txtLoginRight = null;

        view2131296944.setOnClickListener(null);
        view2131296944 = null;
        view2131296943.setOnClickListener(null);
        view2131296943 = null;
        view2131296479.setOnClickListener(null);
        view2131296479 = null;
        view2131296480.setOnClickListener(null);
        view2131296480 = null;
        view2131296356.setOnClickListener(null);
        view2131296356 = null;
        view2131296953.setOnClickListener(null);
        view2131296953 = null;
        view2131296952.setOnClickListener(null);
        view2131296952 = null;
    }
}
