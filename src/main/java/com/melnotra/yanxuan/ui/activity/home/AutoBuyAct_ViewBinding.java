/*
 * Connects AutoBuyAct's form widgets to its fields and routes every clickable one to its single
 * onViewClicked handler. Each clickable view is found with findRequiredView, cast into its field
 * where it has one, kept in a private field here and given a debouncing listener. The three
 * MultiLineRadioGroups are only bound, with no listener. unbind nulls the activity fields, then
 * detaches each listener and drops the stored view, and it may run only once.
 */
package com.melnotra.yanxuan.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetix.sdk.widgets.SwitchButton.SwitchButton;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.ui.widgets.view.MultiLineRadioGroup;

/**
 * Written by hand in the shape ButterKnife 8's annotation processor generates. Binds the
 * @BindView fields of AutoBuyAct and routes its @OnClick ids to the handler.
 */
public class AutoBuyAct_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; null afterwards marks the binding as
     * released.
     */
    private AutoBuyAct target;

    /**
     * Each of these keeps a clicked view so that unbind can remove its listener. They are kept
     * apart from the activity fields because the switch row has no field there.
     */
    private View autoBuySwitchIsAutoView;
    private View autoBuyTvStartTimeView;
    private View commonTvPriceView;
    private View commonTvCityView;
    private View autoBuyTvEndTimeView;
    private View commonTvTermView;
    private View commonTvSalaryView;
    private View autoBuyTvCountView;
    private View autoBuyLlSwitchView;

    @UiThread
    public AutoBuyAct_ViewBinding(AutoBuyAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AutoBuyAct_ViewBinding(final AutoBuyAct target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the handler, so a missing id gives an error
        // message that points to both.
        view = Utils.findRequiredView(source, R.id.auto_buy_switchIsAuto, "field 'autoBuySwitchIsAuto' and method 'onViewClicked'");
        // castView checks that the found view is a SwitchButton; any other widget type under this
        // id fails, naming the field.
        target.autoBuySwitchIsAuto = Utils.castView(view, R.id.auto_buy_switchIsAuto, "field 'autoBuySwitchIsAuto'", SwitchButton.class);
        autoBuySwitchIsAutoView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's
        // re-enable has run on the main thread. Its flag is shared by all such listeners, so a
        // fast double tap, or two bound views tapped together, reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes its own view, so onViewClicked must tell the nine sources
                // apart by view id.
                target.onViewClicked(p0);
            }
        });
        // Radio groups are bound as fields only; no click routing is installed for them here.
        target.commonMulRgCustomerQualification = Utils.findRequiredViewAsType(source, R.id.common_mulRg_customer_qualification, "field 'commonMulRgCustomerQualification'", MultiLineRadioGroup.class);
        view = Utils.findRequiredView(source, R.id.auto_buy_tv_start_time, "field 'autoBuyStartTime' and method 'onViewClicked'");
        target.autoBuyStartTime = Utils.castView(view, R.id.auto_buy_tv_start_time, "field 'autoBuyStartTime'", TextView.class);
        autoBuyTvStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_tv_price, "field 'commonTvTvPrice' and method 'onViewClicked'");
        target.commonTvTvPrice = Utils.castView(view, R.id.common_tv_price, "field 'commonTvTvPrice'", TextView.class);
        commonTvPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_tv_city, "field 'commonTvCity' and method 'onViewClicked'");
        target.commonTvCity = Utils.castView(view, R.id.common_tv_city, "field 'commonTvCity'", TextView.class);
        commonTvCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.autoBuyMulRgWeek = Utils.findRequiredViewAsType(source, R.id.auto_buy_mulRg_week, "field 'autoBuyMulRgWeek'", MultiLineRadioGroup.class);
        view = Utils.findRequiredView(source, R.id.auto_buy_tv_end_time, "field 'autoBuyEndTime' and method 'onViewClicked'");
        target.autoBuyEndTime = Utils.castView(view, R.id.auto_buy_tv_end_time, "field 'autoBuyEndTime'", TextView.class);
        autoBuyTvEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_tv_term, "field 'commonTvTerm' and method 'onViewClicked'");
        target.commonTvTerm = Utils.castView(view, R.id.common_tv_term, "field 'commonTvTerm'", TextView.class);
        commonTvTermView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_tv_salary, "field 'commonTvSalary' and method 'onViewClicked'");
        target.commonTvSalary = Utils.castView(view, R.id.common_tv_salary, "field 'commonTvSalary'", TextView.class);
        commonTvSalaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.auto_buy_tv_count, "field 'autoBuyTvCount' and method 'onViewClicked'");
        target.autoBuyTvCount = Utils.castView(view, R.id.auto_buy_tv_count, "field 'autoBuyTvCount'", TextView.class);
        autoBuyTvCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commonMulRgCustomerIdentity = Utils.findRequiredViewAsType(source, R.id.common_mulRg_customer_identity, "field 'commonMulRgCustomerIdentity'", MultiLineRadioGroup.class);
        // This row has a listener but no field in the activity, so only the view reference is kept
        // here for unbinding.
        view = Utils.findRequiredView(source, R.id.auto_buy_ll_switch, "method 'onViewClicked'");
        autoBuyLlSwitchView = view;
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
        AutoBuyAct target = this.target;
        // target is nulled before anything else, so a second unbind fails at this check instead of
        // touching stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity fields are cleared so the activity no longer points at views from the old
        // layout.
        target.autoBuySwitchIsAuto = null;
        target.commonMulRgCustomerQualification = null;
        target.autoBuyStartTime = null;
        target.commonTvTvPrice = null;
        target.commonTvCity = null;
        target.autoBuyMulRgWeek = null;
        target.autoBuyEndTime = null;
        target.commonTvTerm = null;
        target.commonTvSalary = null;
        target.autoBuyTvCount = null;
        target.commonMulRgCustomerIdentity = null;

        // Listeners are removed before the stored views are dropped. Each anonymous listener
        // captures target, so otherwise the views would keep holding a reference to the activity.
        autoBuySwitchIsAutoView.setOnClickListener(null);
        autoBuySwitchIsAutoView = null;
        autoBuyTvStartTimeView.setOnClickListener(null);
        autoBuyTvStartTimeView = null;
        commonTvPriceView.setOnClickListener(null);
        commonTvPriceView = null;
        commonTvCityView.setOnClickListener(null);
        commonTvCityView = null;
        autoBuyTvEndTimeView.setOnClickListener(null);
        autoBuyTvEndTimeView = null;
        commonTvTermView.setOnClickListener(null);
        commonTvTermView = null;
        commonTvSalaryView.setOnClickListener(null);
        commonTvSalaryView = null;
        autoBuyTvCountView.setOnClickListener(null);
        autoBuyTvCountView = null;
        // The switch row has no activity field, so it is released only through this stored view.
        autoBuyLlSwitchView.setOnClickListener(null);
        autoBuyLlSwitchView = null;
    }
}
