/*
 * Connects the fields of a PaymentActivity to views in its layout and sends clicks on seven of
 * those views to the activity's onViewClicked. The constructor looks up each view by id and stores
 * it on the activity. For each clickable view it also keeps the view locally and attaches a
 * debouncing listener. unbind later reverses both steps. The activity's content must be set before
 * construction so the ids resolve, and unbind may run only once per instance.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.ui.widgets.view.BaseEditText;

public class PaymentActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private PaymentActivity target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners after the activity's
     * fields are cleared. The other bound views need no such reference.
     */
    private View txtPayMoneyView;
    private View llPayUseCouponsView;
    private View btnBottomSubmitView;
    private View llPayWeichatView;
    private View llPayJdView;
    private View llPayUnView;
    private View llPayZhifubaoView;

    /**
     * Searches from the window's decor view, so an id anywhere in the activity's window can be
     * found.
     */
    @UiThread
    public PaymentActivity_ViewBinding(PaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing under source or the view has the wrong type, and the
     * quoted field text only labels that error. Binding therefore stops at the first absent view
     * and leaves the later fields unset.
     */
    @UiThread
    public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. It holds the raw view just long enough to cast it into
        // the activity field, keep it locally and attach the listener.
        View view;
        target.txtPayment = Utils.findRequiredViewAsType(source, R.id.txt_payment, "field 'txtPayment'", TextView.class);
        target.txtAlreadyPayment = Utils.findRequiredViewAsType(source, R.id.txt_already_payment, "field 'txtAlreadyPayment'", TextView.class);
        target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
        target.txtUnpaidPay = Utils.findRequiredViewAsType(source, R.id.txt_unpaid_pay, "field 'txtUnpaidPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_pay_money, "field 'txtPayMoney' and method 'onViewClicked'");
        target.txtPayMoney = Utils.castView(view, R.id.txt_pay_money, "field 'txtPayMoney'", BaseEditText.class);
        txtPayMoneyView = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
        // main-thread pass, so a quick double tap calls onViewClicked once. The view passed on
        // lets the activity tell the seven sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtUseCoupons = Utils.findRequiredViewAsType(source, R.id.txt_use_coupons, "field 'txtUseCoupons'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_pay_use_coupons, "field 'llPayUseCoupons' and method 'onViewClicked'");
        target.llPayUseCoupons = Utils.castView(view, R.id.ll_pay_use_coupons, "field 'llPayUseCoupons'", LinearLayout.class);
        llPayUseCouponsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerViewPayment = Utils.findRequiredViewAsType(source, R.id.recyclerView_payment, "field 'recyclerViewPayment'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_bottom_submit, "field 'btnBottomSubmit' and method 'onViewClicked'");
        target.btnBottomSubmit = Utils.castView(view, R.id.btn_bottom_submit, "field 'btnBottomSubmit'", Button.class);
        btnBottomSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each radio button is bound as a plain field with no listener. Clicks are taken by the
        // surrounding row (llPayWeichat and the rows after it), and every row forwards to the same
        // onViewClicked.
        target.paymentChoiceWeixinView = Utils.findRequiredViewAsType(source, R.id.payment_choice_weixin_view, "field 'paymentChoiceWeixinView'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.ll_pay_weichat, "field 'llPayWeichat' and method 'onViewClicked'");
        target.llPayWeichat = Utils.castView(view, R.id.ll_pay_weichat, "field 'llPayWeichat'", LinearLayout.class);
        llPayWeichatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.paymentChoiceJdView = Utils.findRequiredViewAsType(source, R.id.payment_choice_jd_view, "field 'paymentChoiceJdView'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.ll_pay_jd, "field 'llPayJd' and method 'onViewClicked'");
        target.llPayJd = Utils.castView(view, R.id.ll_pay_jd, "field 'llPayJd'", LinearLayout.class);
        llPayJdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.paymentChoiceUnView = Utils.findRequiredViewAsType(source, R.id.payment_choice_un_view, "field 'paymentChoiceUnView'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.ll_pay_un, "field 'llPayUn' and method 'onViewClicked'");
        target.llPayUn = Utils.castView(view, R.id.ll_pay_un, "field 'llPayUn'", LinearLayout.class);
        llPayUnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.paymentChoiceZhifubaoView = Utils.findRequiredViewAsType(source, R.id.payment_choice_zhifubao_view, "field 'paymentChoiceZhifubaoView'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.ll_pay_zhifubao, "field 'llPayZhifubao' and method 'onViewClicked'");
        target.llPayZhifubao = Utils.castView(view, R.id.ll_pay_zhifubao, "field 'llPayZhifubao'", LinearLayout.class);
        llPayZhifubaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException when called a second time, because the first call nulled
     * target.
     */
    @Override
    @CallSuper
    public void unbind() {
        PaymentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this object no longer refers to the activity once the method returns.
        this.target = null;

        target.txtPayment = null;
        target.txtAlreadyPayment = null;
        target.dividerView = null;
        target.txtUnpaidPay = null;
        target.txtPayMoney = null;
        target.txtUseCoupons = null;
        target.llPayUseCoupons = null;
        target.recyclerViewPayment = null;
        target.btnBottomSubmit = null;
        target.paymentChoiceWeixinView = null;
        target.llPayWeichat = null;
        target.paymentChoiceJdView = null;
        target.llPayJd = null;
        target.paymentChoiceUnView = null;
        target.llPayUn = null;
        target.paymentChoiceZhifubaoView = null;
        target.llPayZhifubao = null;

        // The anonymous listeners capture the activity as target, so detaching them stops the
        // views from keeping the activity reachable. The local references are then dropped too.
        txtPayMoneyView.setOnClickListener(null);
        txtPayMoneyView = null;
        llPayUseCouponsView.setOnClickListener(null);
        llPayUseCouponsView = null;
        btnBottomSubmitView.setOnClickListener(null);
        btnBottomSubmitView = null;
        llPayWeichatView.setOnClickListener(null);
        llPayWeichatView = null;
        llPayJdView.setOnClickListener(null);
        llPayJdView = null;
        llPayUnView.setOnClickListener(null);
        llPayUnView = null;
        llPayZhifubaoView.setOnClickListener(null);
        llPayZhifubaoView = null;
    }
}
