/*
 * Fills PushOrderAct's switch, text views and multi-line radio groups from its layout and makes
 * seven of them forward taps to one handler, onViewClicked, which gets the tapped view and must
 * tell them apart by it. Each clickable view is found once and then cast, so the error for a
 * missing or mistyped id names both the field and the method. The views with listeners are also
 * kept here, so unbind can detach them after clearing the activity's fields. unbind works once and
 * throws on a second call.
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
 * @BindView fields of PushOrderAct and routes its @OnClick ids to the handler.
 */
public class PushOrderAct_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind; a null value means the bindings are already gone.
     */
    private PushOrderAct target;

    /**
     * These references are held only so unbind can remove the click listeners; they are private to
     * this binding.
     */
    private View autoBuySwitchIsAutoView;
    private View pushOrderTvStartTimeView;
    private View pushOrderTvEndTimeView;
    private View commonTvCityView;
    private View commonTvPriceView;
    private View commonTvTermView;
    private View commonTvSalaryView;

    @UiThread
    public PushOrderAct_ViewBinding(PushOrderAct target) {
        // Uses the window's decor view as the search root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushOrderAct_ViewBinding(final PushOrderAct target, View source) {
        this.target = target;

        View view;
        // Required lookup: a missing id throws IllegalStateException with this description instead
        // of leaving the field null.
        view = Utils.findRequiredView(source, R.id.auto_buy_switchIsAuto, "field 'autoBuySwitchIsAuto' and method 'onViewClicked'");
        // castView checks the found view against SwitchButton and throws with the field
        // description if the layout uses another type.
        target.autoBuySwitchIsAuto = Utils.castView(view, R.id.auto_buy_switchIsAuto, "field 'autoBuySwitchIsAuto'", SwitchButton.class);
        autoBuySwitchIsAutoView = view;
        // The debouncing listener shares one enabled flag across all its instances. A second tap
        // on any bound view is dropped until the main thread turns clicks back on, so
        // onViewClicked runs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain field bindings without a click handler need no saved reference, since unbind only
        // has to null the field.
        target.pushOrderIsPush = Utils.findRequiredViewAsType(source, R.id.push_order_is_push, "field 'pushOrderIsPush'", TextView.class);
        target.pushOrderMulRgWeek = Utils.findRequiredViewAsType(source, R.id.push_order_mulRg_week, "field 'pushOrderMulRgWeek'", MultiLineRadioGroup.class);
        view = Utils.findRequiredView(source, R.id.push_order_tv_start_time, "field 'pushOrderTvStartTime' and method 'onViewClicked'");
        target.pushOrderTvStartTime = Utils.castView(view, R.id.push_order_tv_start_time, "field 'pushOrderTvStartTime'", TextView.class);
        pushOrderTvStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.push_order_tv_end_time, "field 'pushOrderTvEndTime' and method 'onViewClicked'");
        target.pushOrderTvEndTime = Utils.castView(view, R.id.push_order_tv_end_time, "field 'pushOrderTvEndTime'", TextView.class);
        pushOrderTvEndTimeView = view;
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
        view = Utils.findRequiredView(source, R.id.common_tv_price, "field 'commonTvPrice' and method 'onViewClicked'");
        target.commonTvPrice = Utils.castView(view, R.id.common_tv_price, "field 'commonTvPrice'", TextView.class);
        commonTvPriceView = view;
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
        // The two customer radio groups are bound last but get no listener, so this binding keeps
        // nothing of theirs for unbind.
        target.commonMulRgCustomerQualification = Utils.findRequiredViewAsType(source, R.id.common_mulRg_customer_qualification, "field 'commonMulRgCustomerQualification'", MultiLineRadioGroup.class);
        target.commonMulRgCustomerIdentity = Utils.findRequiredViewAsType(source, R.id.common_mulRg_customer_identity, "field 'commonMulRgCustomerIdentity'", MultiLineRadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PushOrderAct target = this.target;
        // Guards against a double unbind: the first call nulls target, so a second call finds null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views, and any later use of
        // them through these fields fails with a NullPointerException.
        target.autoBuySwitchIsAuto = null;
        target.pushOrderIsPush = null;
        target.pushOrderMulRgWeek = null;
        target.pushOrderTvStartTime = null;
        target.pushOrderTvEndTime = null;
        target.commonTvCity = null;
        target.commonTvPrice = null;
        target.commonTvTerm = null;
        target.commonTvSalary = null;
        target.commonMulRgCustomerQualification = null;
        target.commonMulRgCustomerIdentity = null;

        // Removing each listener drops the view's link to it. The listener captured target and
        // would otherwise keep calling onViewClicked after unbind.
        autoBuySwitchIsAutoView.setOnClickListener(null);
        autoBuySwitchIsAutoView = null;
        pushOrderTvStartTimeView.setOnClickListener(null);
        pushOrderTvStartTimeView = null;
        pushOrderTvEndTimeView.setOnClickListener(null);
        pushOrderTvEndTimeView = null;
        commonTvCityView.setOnClickListener(null);
        commonTvCityView = null;
        commonTvPriceView.setOnClickListener(null);
        commonTvPriceView = null;
        commonTvTermView.setOnClickListener(null);
        commonTvTermView = null;
        commonTvSalaryView.setOnClickListener(null);
        commonTvSalaryView = null;
    }
}
