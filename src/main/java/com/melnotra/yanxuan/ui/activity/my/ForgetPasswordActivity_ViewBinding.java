/*
 * Binds ForgetPasswordActivity's new-password input and image, the phone and code inputs and two
 * buttons, and gives each of these six views a click listener that calls onViewClicked with the
 * tapped view. Every bound view is both a field and a click target, yet each is looked up twice: a
 * typed lookup for the field, then an untyped one for the listener, which returns the same view.
 * unbind clears the six fields and detaches the six listeners, and throws if it has already run.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.ui.widgets.view.BaseEditText;

/**
 * Written by hand in the shape ButterKnife 8's annotation processor generates. Binds the
 * @BindView fields of ForgetPasswordActivity and routes its @OnClick ids to the handler.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to refuse a second run.
     */
    private ForgetPasswordActivity target;

    /**
     * Same views as the activity's fields, kept here because unbind nulls those fields before it
     * removes the listeners.
     */
    private View edModifyNewPwdView;
    private View imgModifyNewPwdView;
    private View btnModifyPwdSubmitView;
    private View txtPwdOldPhoneView;
    private View txtPwdOldMobileCodeView;
    private View btnPwdPhoneOldGetCodeView;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Defaults the search root to the window's decor view; call it after the content view is
        // set, or the first lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // The edit fields are typed as BaseEditText; a view of another class in the layout throws
        // IllegalStateException naming the field.
        target.edModifyNewPwd = Utils.findRequiredViewAsType(source, R.id.ed_modify_newPwd, "field 'edModifyNewPwd'", BaseEditText.class);
        target.imgModifyNewPwd = Utils.findRequiredViewAsType(source, R.id.img_modify_newPwd, "field 'imgModifyNewPwd'", ImageView.class);
        target.btnModifyPwdSubmit = Utils.findRequiredViewAsType(source, R.id.btn_modify_pwd_submit, "field 'btnModifyPwdSubmit'", Button.class);
        target.txtPwdOldPhone = Utils.findRequiredViewAsType(source, R.id.txt_pwd_old_phone, "field 'txtPwdOldPhone'", BaseEditText.class);
        target.txtPwdOldMobileCode = Utils.findRequiredViewAsType(source, R.id.txt_pwd_old_mobile_code, "field 'txtPwdOldMobileCode'", BaseEditText.class);
        target.btnPwdPhoneOldGetCode = Utils.findRequiredViewAsType(source, R.id.btn_pwd_phone_old_getCode, "field 'btnPwdPhoneOldGetCode'", Button.class);
        // This second lookup of ed_modify_newPwd gives the view already stored in edModifyNewPwd,
        // this time for its listener.
        view = Utils.findRequiredView(source, R.id.ed_modify_newPwd, "method 'onViewClicked'");
        edModifyNewPwdView = view;
        // Captures the final target, so the listener keeps calling it even after this.target is
        // cleared, until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_modify_newPwd, "method 'onViewClicked'");
        imgModifyNewPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_modify_pwd_submit, "method 'onViewClicked'");
        btnModifyPwdSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_pwd_old_phone, "method 'onViewClicked'");
        txtPwdOldPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_pwd_old_mobile_code, "method 'onViewClicked'");
        txtPwdOldMobileCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // All six listeners share one debounce flag, so a double tap on the get-code button calls
        // onViewClicked once; the main thread then turns clicks back on.
        view = Utils.findRequiredView(source, R.id.btn_pwd_phone_old_getCode, "method 'onViewClicked'");
        btnPwdPhoneOldGetCodeView = view;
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
        ForgetPasswordActivity target = this.target;
        // Refusing reuse means a double unbind stops here instead of calling setOnClickListener on
        // saved views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edModifyNewPwd = null;
        target.imgModifyNewPwd = null;
        target.btnModifyPwdSubmit = null;
        target.txtPwdOldPhone = null;
        target.txtPwdOldMobileCode = null;
        target.btnPwdPhoneOldGetCode = null;

        // Listeners are removed in the order of the click pass; each removal drops the view's hold
        // on the activity.
        edModifyNewPwdView.setOnClickListener(null);
        edModifyNewPwdView = null;
        imgModifyNewPwdView.setOnClickListener(null);
        imgModifyNewPwdView = null;
        btnModifyPwdSubmitView.setOnClickListener(null);
        btnModifyPwdSubmitView = null;
        txtPwdOldPhoneView.setOnClickListener(null);
        txtPwdOldPhoneView = null;
        txtPwdOldMobileCodeView.setOnClickListener(null);
        txtPwdOldMobileCodeView = null;
        btnPwdPhoneOldGetCodeView.setOnClickListener(null);
        btnPwdPhoneOldGetCodeView = null;
    }
}
