/*
 * Binds the single RecyclerView field of a PaymentRecordActivity to the payment_recycler_view id
 * and clears it on unbind. The lookup throws if the id is absent from source or is not a
 * RecyclerView. A second unbind throws IllegalStateException because the first one nulls target.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;

public class PaymentRecordActivity_ViewBinding implements Unbinder {
    private PaymentRecordActivity target;

    @UiThread
    public PaymentRecordActivity_ViewBinding(PaymentRecordActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentRecordActivity_ViewBinding(PaymentRecordActivity target, View source) {
        this.target = target;

        target.paymentRecyclerView = Utils.findRequiredViewAsType(source, R.id.payment_recycler_view, "field 'paymentRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paymentRecyclerView = null;
    }
}
