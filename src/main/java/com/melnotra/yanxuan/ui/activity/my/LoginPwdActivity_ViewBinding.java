/*
 * Binds LoginPwdActivity's seven view fields to the views in its window and routes clicks on each
 * of them to onViewClicked(View). The constructor assigns the fields first, then finds every id a
 * second time to set a debouncing listener. It records each of those views so that unbind() can
 * remove the listeners and clear the fields. After a successful unbind() the instance is spent,
 * and a second call throws.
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
 * @BindView fields of LoginPwdActivity and routes its @OnClick ids to the handler.
 */
public class LoginPwdActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. Its being null marks the binding as already released.
     */
    private LoginPwdActivity target;

    /**
     * Each field holds a view that got a click listener. unbind() uses these fields to detach the
     * listeners.
     */
    private View txtHeadTitleView;
    private View txtHeadContentView;
    private View editLogRegPhoneView;
    private View editLogRegPwdView;
    private View btnSubmitPwdView;
    private View txtLoginLeftView;
    private View txtLoginRightView;

    @UiThread
    public LoginPwdActivity_ViewBinding(LoginPwdActivity target) {
        // Searches the whole window through its decor view. This constructor requires that the
        // activity's layout is already inflated, or a required lookup throws
        // IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPwdActivity_ViewBinding(final LoginPwdActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class raises IllegalStateException, and the quoted
        // text names the field in the message.
        target.txtHeadTitle = Utils.findRequiredViewAsType(source, R.id.txt_head_title, "field 'txtHeadTitle'", TextView.class);
        target.txtHeadContent = Utils.findRequiredViewAsType(source, R.id.txt_head_content, "field 'txtHeadContent'", TextView.class);
        target.editLogRegPhone = Utils.findRequiredViewAsType(source, R.id.edit_log_reg_phone, "field 'editLogRegPhone'", BaseEditText.class);
        target.editLogRegPwd = Utils.findRequiredViewAsType(source, R.id.edit_log_reg_pwd, "field 'editLogRegPwd'", BaseEditText.class);
        target.btnSubmitPwd = Utils.findRequiredViewAsType(source, R.id.btn_submit_pwd, "field 'btnSubmitPwd'", Button.class);
        target.txtLoginLeft = Utils.findRequiredViewAsType(source, R.id.txt_login_left, "field 'txtLoginLeft'", TextView.class);
        target.txtLoginRight = Utils.findRequiredViewAsType(source, R.id.txt_login_Right, "field 'txtLoginRight'", TextView.class);
        // Every id from the field pass is looked up again here, so onViewClicked receives clicks
        // from all seven views and must switch on the clicked view's id.
        view = Utils.findRequiredView(source, R.id.txt_head_title, "method 'onViewClicked'");
        txtHeadTitleView = view;
        // The debouncing listener ignores a click that comes before its posted re-enable runnable
        // has run on the main thread. This keeps a fast double tap from calling the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_head_content, "method 'onViewClicked'");
        txtHeadContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_log_reg_phone, "method 'onViewClicked'");
        editLogRegPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_log_reg_pwd, "method 'onViewClicked'");
        editLogRegPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The btn_submit_pwd button gets its listener like the other views, with no separate
        // handler.
        view = Utils.findRequiredView(source, R.id.btn_submit_pwd, "method 'onViewClicked'");
        btnSubmitPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_login_left, "method 'onViewClicked'");
        txtLoginLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_login_Right, "method 'onViewClicked'");
        txtLoginRightView = view;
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
        // Nulling this.target before any other work turns a repeated unbind() into an immediate
        // IllegalStateException rather than a failure on the cleared view fields.
        this.target = null;

        target.txtHeadTitle = null;
        target.txtHeadContent = null;
        target.editLogRegPhone = null;
        target.editLogRegPwd = null;
        target.btnSubmitPwd = null;
        target.txtLoginLeft = null;
        target.txtLoginRight = null;

        // Detaching the listeners drops the closures that capture target, so the views stop
        // referencing the activity.
        txtHeadTitleView.setOnClickListener(null);
        txtHeadTitleView = null;
        txtHeadContentView.setOnClickListener(null);
        txtHeadContentView = null;
        editLogRegPhoneView.setOnClickListener(null);
        editLogRegPhoneView = null;
        editLogRegPwdView.setOnClickListener(null);
        editLogRegPwdView = null;
        btnSubmitPwdView.setOnClickListener(null);
        btnSubmitPwdView = null;
        txtLoginLeftView.setOnClickListener(null);
        txtLoginLeftView = null;
        txtLoginRightView.setOnClickListener(null);
        txtLoginRightView = null;
    }
}
