/*
 * Binds five views of SettingActivity's layout, four LinearLayout rows and one Button, to the
 * activity's fields. A click on any of them goes to the activity's onViewClicked with the clicked
 * view. References to the same views are kept here so unbind can detach their listeners after
 * clearing the activity's fields. The constructor does all the binding, and unbind undoes it once.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;

/**
 * Written by hand in the shape ButterKnife 8's annotation processor generates. Binds the
 * @BindView fields of SettingActivity and routes its @OnClick ids to the handler.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbound. Because of this, a second unbind throws.
     */
    private SettingActivity target;

    private View settingMeDataView;
    private View settingModifyPwdView;
    private View settingModifyMobileView;
    private View settingAutoPurchaseView;
    private View logoToView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // The decor view is the search root, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Whole LinearLayout rows act as click targets. A missing id, or a view of another class,
        // ends construction with IllegalStateException carrying this description.
        view = Utils.findRequiredView(source, R.id.setting_me_data, "field 'settingMeData' and method 'onViewClicked'");
        target.settingMeData = Utils.castView(view, R.id.setting_me_data, "field 'settingMeData'", LinearLayout.class);
        settingMeDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_modify_pwd, "field 'settingModifyPwd' and method 'onViewClicked'");
        target.settingModifyPwd = Utils.castView(view, R.id.setting_modify_pwd, "field 'settingModifyPwd'", LinearLayout.class);
        settingModifyPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_modify_mobile, "field 'settingModifyMobile' and method 'onViewClicked'");
        target.settingModifyMobile = Utils.castView(view, R.id.setting_modify_mobile, "field 'settingModifyMobile'", LinearLayout.class);
        settingModifyMobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_auto_purchase, "field 'settingAutoPurchase' and method 'onViewClicked'");
        target.settingAutoPurchase = Utils.castView(view, R.id.setting_auto_purchase, "field 'settingAutoPurchase'", LinearLayout.class);
        settingAutoPurchaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logo_to, "field 'logoTo' and method 'onViewClicked'");
        // Unlike the rows above, this view is cast to Button, so the layout element with this id
        // must be a Button or a subclass of it.
        target.logoTo = Utils.castView(view, R.id.logo_to, "field 'logoTo'", Button.class);
        logoToView = view;
        // Debounced like the others, so a quick repeated tap on this button reaches onViewClicked
        // only once.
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
        SettingActivity target = this.target;
        // target is cleared before any other field, so this guard trips on the second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settingMeData = null;
        target.settingModifyPwd = null;
        target.settingModifyMobile = null;
        target.settingAutoPurchase = null;
        target.logoTo = null;

        // Clearing the listeners releases the activity that each anonymous listener captured.
        settingMeDataView.setOnClickListener(null);
        settingMeDataView = null;
        settingModifyPwdView.setOnClickListener(null);
        settingModifyPwdView = null;
        settingModifyMobileView.setOnClickListener(null);
        settingModifyMobileView = null;
        settingAutoPurchaseView.setOnClickListener(null);
        settingAutoPurchaseView = null;
        logoToView.setOnClickListener(null);
        logoToView = null;
    }
}
