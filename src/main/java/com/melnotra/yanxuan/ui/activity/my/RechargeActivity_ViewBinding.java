/*
 * Looks up eight views in the activity's layout by resource id and stores each in a
 * RechargeActivity field. Each view gets a click listener that passes the tapped view to the
 * single onViewClicked method, so that handler must tell the views apart by id. A second reference
 * to each view is kept here so unbind can detach the listeners after the activity's fields are
 * cleared. All binding runs once in the constructor, and unbind reverses it and can succeed only
 * once.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetix.sdk.widgets.NoSrollView.NoScrollRecyclerView;
import com.melnotra.yanxuan.R;

/**
 * Written by hand in the shape ButterKnife 8's annotation processor generates. Binds the
 * @BindView fields of RechargeActivity and routes its @OnClick ids to the handler.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private RechargeActivity target;

    /**
     * These references to the clicked views are kept apart from the activity's fields, because
     * unbind nulls those fields before it removes the listeners through these.
     */
    private View txtRechargeMoneyView;
    private View txtRechargeExpenditureView;
    private View txtRechargePaymentView;
    private View recyclerViewRechargeView;
    private View txtRechargeView;
    private View cardViewRechargeView;
    private View llRechargeFirstView;
    private View llRechargeAuthView;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // The window's decor view is the search root, so this form needs the activity's content
        // view to be set already. Otherwise the first lookup finds nothing and throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this description when the id is
        // absent under source. castView throws the same kind of exception when the view is not a
        // TextView. Either failure stops binding partway, and fields assigned before it stay set.
        view = Utils.findRequiredView(source, R.id.txt_recharge_money, "field 'txtRechargeMoney' and method 'onViewClicked'");
        target.txtRechargeMoney = Utils.castView(view, R.id.txt_recharge_money, "field 'txtRechargeMoney'", TextView.class);
        txtRechargeMoneyView = view;
        // DebouncingOnClickListener ignores clicks on any of its listeners until a runnable it
        // posts to the main thread re-enables them. A rapid double tap therefore reaches
        // onViewClicked once. The same pattern repeats for every view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_recharge_expenditure, "field 'txtRechargeExpenditure' and method 'onViewClicked'");
        target.txtRechargeExpenditure = Utils.castView(view, R.id.txt_recharge_expenditure, "field 'txtRechargeExpenditure'", TextView.class);
        txtRechargeExpenditureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_recharge_payment, "field 'txtRechargePayment' and method 'onViewClicked'");
        target.txtRechargePayment = Utils.castView(view, R.id.txt_recharge_payment, "field 'txtRechargePayment'", TextView.class);
        txtRechargePaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recyclerView_recharge, "field 'recyclerViewRecharge' and method 'onViewClicked'");
        // The view is cast to NoScrollRecyclerView, so a layout that declares this id with another
        // class fails here with IllegalStateException.
        target.recyclerViewRecharge = Utils.castView(view, R.id.recyclerView_recharge, "field 'recyclerViewRecharge'", NoScrollRecyclerView.class);
        recyclerViewRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_recharge, "field 'txtRecharge' and method 'onViewClicked'");
        target.txtRecharge = Utils.castView(view, R.id.txt_recharge, "field 'txtRecharge'", TextView.class);
        txtRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardView_recharge, "field 'cardViewRecharge' and method 'onViewClicked'");
        // The layout element with this id must be the support library CardView or a subclass of
        // it.
        target.cardViewRecharge = Utils.castView(view, R.id.cardView_recharge, "field 'cardViewRecharge'", CardView.class);
        cardViewRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_recharge_first, "field 'llRechargeFirst' and method 'onViewClicked'");
        target.llRechargeFirst = Utils.castView(view, R.id.ll_recharge_first, "field 'llRechargeFirst'", LinearLayout.class);
        llRechargeFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_recharge_auth, "field 'llRechargeAuth' and method 'onViewClicked'");
        target.llRechargeAuth = Utils.castView(view, R.id.ll_recharge_auth, "field 'llRechargeAuth'", LinearLayout.class);
        llRechargeAuthView = view;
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
        // The field is read into a local and nulled before anything else. A second call then fails
        // fast on the null check instead of dereferencing view fields that were already cleared.
        RechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields releases its references to the bound views.
        target.txtRechargeMoney = null;
        target.txtRechargeExpenditure = null;
        target.txtRechargePayment = null;
        target.recyclerViewRecharge = null;
        target.txtRecharge = null;
        target.cardViewRecharge = null;
        target.llRechargeFirst = null;
        target.llRechargeAuth = null;

        // Each anonymous listener captures target, so removing it breaks the path from the view
        // back to the activity. These dereferences rely on the constructor having completed
        // without throwing.
        txtRechargeMoneyView.setOnClickListener(null);
        txtRechargeMoneyView = null;
        txtRechargeExpenditureView.setOnClickListener(null);
        txtRechargeExpenditureView = null;
        txtRechargePaymentView.setOnClickListener(null);
        txtRechargePaymentView = null;
        recyclerViewRechargeView.setOnClickListener(null);
        recyclerViewRechargeView = null;
        txtRechargeView.setOnClickListener(null);
        txtRechargeView = null;
        cardViewRechargeView.setOnClickListener(null);
        cardViewRechargeView = null;
        llRechargeFirstView.setOnClickListener(null);
        llRechargeFirstView = null;
        llRechargeAuthView.setOnClickListener(null);
        llRechargeAuthView = null;
    }
}
