/*
 * Binds three views of SettingRegisterPwdActivity, an edit field, a submit button and an image, to
 * its fields. Each gets a listener that calls the activity's onViewClicked with the tapped view.
 * The views are also kept here so unbind can remove the listeners after the fields are cleared,
 * and unbind works only once.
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
 * @BindView fields of SettingRegisterPwdActivity and routes its @OnClick ids to the handler.
 */
public class SettingRegisterPwdActivity_ViewBinding implements Unbinder {
    private SettingRegisterPwdActivity target;

    private View edSettingPwdView;
    private View btnSettingPwdSubmitView;
    private View imgSettingPwdView;

    @UiThread
    public SettingRegisterPwdActivity_ViewBinding(SettingRegisterPwdActivity target) {
        // Lookups start from the window's decor view, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingRegisterPwdActivity_ViewBinding(final SettingRegisterPwdActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with this description if the id is absent or the view is
        // not a BaseEditText. Clicks on the edit field also reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.ed_setting_pwd, "field 'edSettingPwd' and method 'onViewClicked'");
        target.edSettingPwd = Utils.castView(view, R.id.ed_setting_pwd, "field 'edSettingPwd'", BaseEditText.class);
        edSettingPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_setting_pwd_submit, "field 'btnSettingPwdSubmit' and method 'onViewClicked'");
        target.btnSettingPwdSubmit = Utils.castView(view, R.id.btn_setting_pwd_submit, "field 'btnSettingPwdSubmit'", Button.class);
        btnSettingPwdSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The image is a click target as well, so onViewClicked has to tell it apart from the
        // submit button by id.
        view = Utils.findRequiredView(source, R.id.img_setting_pwd, "field 'imgSettingPwd' and method 'onViewClicked'");
        target.imgSettingPwd = Utils.castView(view, R.id.img_setting_pwd, "field 'imgSettingPwd'", ImageView.class);
        imgSettingPwdView = view;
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
        SettingRegisterPwdActivity target = this.target;
        // The first call set target to null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edSettingPwd = null;
        target.btnSettingPwdSubmit = null;
        target.imgSettingPwd = null;

        // Detaching each listener drops its captured reference to the activity.
        edSettingPwdView.setOnClickListener(null);
        edSettingPwdView = null;
        btnSettingPwdSubmitView.setOnClickListener(null);
        btnSettingPwdSubmitView = null;
        imgSettingPwdView.setOnClickListener(null);
        imgSettingPwdView = null;
    }
}
