/*
 * Binds ModifyPasswordActivity's eight view fields and sends clicks on all of them to
 * onViewClicked(View). For each id, one lookup returns a view that is cast into the activity
 * field, kept in a private field, and given a debouncing click listener. The ids do not always
 * match the activity field names, so the txt_pwd_old_phone view fills target.txtOldPhone. unbind()
 * clears the fields and listeners and can succeed only once.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.ui.widgets.view.BaseEditText;

/**
 * Written by hand in the shape ButterKnife 8's annotation processor generates. Binds the
 * @BindView fields of ModifyPasswordActivity and routes its @OnClick ids to the handler.
 */
public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. Null after unbind(), which is how a repeated call is caught.
     */
    private ModifyPasswordActivity target;

    /**
     * These private fields are named after the layout ids, not the activity fields. For example,
     * txtPwdOldPhoneView holds the view assigned to target.txtOldPhone.
     */
    private View txtPwdOldPhoneView;
    private View btnPwdPhoneOldGetCodeView;
    private View txtPwdOldMobileCodeView;
    private View imgModifyOldPwdView;
    private View edModifyOldPwdView;
    private View imgModifyNewPwdView;
    private View edModifyNewPwdView;
    private View btnModifyPwdSubmitView;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        // Uses the decor view, so lookups cover the whole window. The layout must be inflated
        // first, or a required view is not found and an IllegalStateException follows.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        this.target = target;

        View view;
        // The description quotes the activity field name, txtOldPhone, while the id is
        // txt_pwd_old_phone. Error messages for this lookup therefore name the field, not the id.
        view = Utils.findRequiredView(source, R.id.txt_pwd_old_phone, "field 'txtOldPhone' and method 'onViewClicked'");
        target.txtOldPhone = Utils.castView(view, R.id.txt_pwd_old_phone, "field 'txtOldPhone'", TextView.class);
        txtPwdOldPhoneView = view;
        // The debouncing listener discards a click that lands before its posted re-enable runnable
        // has run on the main thread, so one quick double tap produces one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pwd_phone_old_getCode, "field 'btnPhoneOldGetCode' and method 'onViewClicked'");
        target.btnPhoneOldGetCode = Utils.castView(view, R.id.btn_pwd_phone_old_getCode, "field 'btnPhoneOldGetCode'", Button.class);
        btnPwdPhoneOldGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_pwd_old_mobile_code, "field 'txtOldMobileCode' and method 'onViewClicked'");
        target.txtOldMobileCode = Utils.castView(view, R.id.txt_pwd_old_mobile_code, "field 'txtOldMobileCode'", BaseEditText.class);
        txtPwdOldMobileCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two ImageViews are clickable as well. Each sends its tap to the shared handler,
        // which tells them apart by id from the edit fields next to them.
        view = Utils.findRequiredView(source, R.id.img_modify_oldPwd, "field 'imgModifyOldPwd' and method 'onViewClicked'");
        target.imgModifyOldPwd = Utils.castView(view, R.id.img_modify_oldPwd, "field 'imgModifyOldPwd'", ImageView.class);
        imgModifyOldPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ed_modify_oldPwd, "field 'edModifyOldPwd' and method 'onViewClicked'");
        target.edModifyOldPwd = Utils.castView(view, R.id.ed_modify_oldPwd, "field 'edModifyOldPwd'", BaseEditText.class);
        edModifyOldPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_modify_newPwd, "field 'imgModifyNewPwd' and method 'onViewClicked'");
        target.imgModifyNewPwd = Utils.castView(view, R.id.img_modify_newPwd, "field 'imgModifyNewPwd'", ImageView.class);
        imgModifyNewPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ed_modify_newPwd, "field 'edModifyNewPwd' and method 'onViewClicked'");
        target.edModifyNewPwd = Utils.castView(view, R.id.ed_modify_newPwd, "field 'edModifyNewPwd'", BaseEditText.class);
        edModifyNewPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit button is wired last but is treated like every other view here.
        view = Utils.findRequiredView(source, R.id.btn_modify_pwd_submit, "field 'btnModifyPwdSubmit' and method 'onViewClicked'");
        target.btnModifyPwdSubmit = Utils.castView(view, R.id.btn_modify_pwd_submit, "field 'btnModifyPwdSubmit'", Button.class);
        btnModifyPwdSubmitView = view;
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
        ModifyPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this.target before anything else makes a repeated call throw at the check.
        // Without it, the call would run into the view fields below, which are null by then.
        this.target = null;

        // Clears all eight activity fields, so the activity stops referencing its views.
        target.txtOldPhone = null;
        target.btnPhoneOldGetCode = null;
        target.txtOldMobileCode = null;
        target.imgModifyOldPwd = null;
        target.edModifyOldPwd = null;
        target.imgModifyNewPwd = null;
        target.edModifyNewPwd = null;
        target.btnModifyPwdSubmit = null;

        // Each listener captures target, so detaching it keeps the views from holding the activity
        // after unbind.
        txtPwdOldPhoneView.setOnClickListener(null);
        txtPwdOldPhoneView = null;
        btnPwdPhoneOldGetCodeView.setOnClickListener(null);
        btnPwdPhoneOldGetCodeView = null;
        txtPwdOldMobileCodeView.setOnClickListener(null);
        txtPwdOldMobileCodeView = null;
        imgModifyOldPwdView.setOnClickListener(null);
        imgModifyOldPwdView = null;
        edModifyOldPwdView.setOnClickListener(null);
        edModifyOldPwdView = null;
        imgModifyNewPwdView.setOnClickListener(null);
        imgModifyNewPwdView = null;
        edModifyNewPwdView.setOnClickListener(null);
        edModifyNewPwdView = null;
        btnModifyPwdSubmitView.setOnClickListener(null);
        btnModifyPwdSubmitView = null;
    }
}
