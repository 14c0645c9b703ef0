/*
 * Finds seven views of RegisterActivity's layout by id and assigns them to the activity's fields.
 * Every one gets a click listener that calls the activity's single onViewClicked handler with the
 * clicked view. The same views are also remembered here so unbind can clear their listeners after
 * it has nulled the activity's fields. Binding happens entirely in the constructor, and unbind may
 * be called only once.
 */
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
 * @BindView fields of RegisterActivity and routes its @OnClick ids to the handler.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It becomes null after unbind, which marks the binding as used up.
     */
    private RegisterActivity target;

    /**
     * Click-target references held apart from the activity's fields, so the listeners can still be
     * removed after those fields are nulled.
     */
    private View editLogRegPhoneView;
    private View btnSubmitCodeView;
    private View txtHeadTitleView;
    private View txtHeadContentView;
    private View editLogRegPwdView;
    private View txtLoginLeftView;
    private View txtLoginRightView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The search starts from the decor view, so setContentView must already have run or the
        // first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // The two edit fields are click targets too, so a tap on either input reaches
        // onViewClicked just like a tap on the buttons. The lookup throws IllegalStateException
        // with this description if the id is missing, and castView throws if the view is not a
        // BaseEditText.
        view = Utils.findRequiredView(source, R.id.edit_log_reg_phone, "field 'editLogRegPhone' and method 'onViewClicked'");
        target.editLogRegPhone = Utils.castView(view, R.id.edit_log_reg_phone, "field 'editLogRegPhone'", BaseEditText.class);
        editLogRegPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit_code, "field 'btnSubmitCode' and method 'onViewClicked'");
        target.btnSubmitCode = Utils.castView(view, R.id.btn_submit_code, "field 'btnSubmitCode'", Button.class);
        btnSubmitCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_head_title, "field 'txtHeadTitle' and method 'onViewClicked'");
        target.txtHeadTitle = Utils.castView(view, R.id.txt_head_title, "field 'txtHeadTitle'", TextView.class);
        txtHeadTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_head_content, "field 'txtHeadContent' and method 'onViewClicked'");
        target.txtHeadContent = Utils.castView(view, R.id.txt_head_content, "field 'txtHeadContent'", TextView.class);
        txtHeadContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_log_reg_pwd, "field 'editLogRegPwd' and method 'onViewClicked'");
        target.editLogRegPwd = Utils.castView(view, R.id.edit_log_reg_pwd, "field 'editLogRegPwd'", BaseEditText.class);
        editLogRegPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_login_left, "field 'txtLoginLeft' and method 'onViewClicked'");
        target.txtLoginLeft = Utils.castView(view, R.id.txt_login_left, "field 'txtLoginLeft'", TextView.class);
        txtLoginLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The resource id is written with a capital R, and it must match the layout's id exactly
        // because resource identifiers are case-sensitive.
        view = Utils.findRequiredView(source, R.id.txt_login_Right, "field 'txtLoginRight' and method 'onViewClicked'");
        target.txtLoginRight = Utils.castView(view, R.id.txt_login_Right, "field 'txtLoginRight'", TextView.class);
        txtLoginRightView = view;
        // Like the others, this listener forwards to the same onViewClicked, which has to branch
        // on the view's id to know which control was tapped.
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
        RegisterActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields inside the activity throws NullPointerException
        // instead of reaching a view that is no longer bound.
        target.editLogRegPhone = null;
        target.btnSubmitCode = null;
        target.txtHeadTitle = null;
        target.txtHeadContent = null;
        target.editLogRegPwd = null;
        target.txtLoginLeft = null;
        target.txtLoginRight = null;

        // Removing each listener drops the activity reference that the anonymous listener
        // captured.
        editLogRegPhoneView.setOnClickListener(null);
        editLogRegPhoneView = null;
        btnSubmitCodeView.setOnClickListener(null);
        btnSubmitCodeView = null;
        txtHeadTitleView.setOnClickListener(null);
        txtHeadTitleView = null;
        txtHeadContentView.setOnClickListener(null);
        txtHeadContentView = null;
        editLogRegPwdView.setOnClickListener(null);
        editLogRegPwdView = null;
        txtLoginLeftView.setOnClickListener(null);
        txtLoginLeftView = null;
        txtLoginRightView.setOnClickListener(null);
        txtLoginRightView = null;
    }
}
