/*
 * ButterKnife binding for ExpenditureRecordActivity. The constructor looks up
 * payment_recycler_view in the source view and assigns it to the activity's field, and unbind
 * clears that field.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;

public class ExpenditureRecordActivity_ViewBinding implements Unbinder {
    private ExpenditureRecordActivity target;

    @UiThread
    public ExpenditureRecordActivity_ViewBinding(ExpenditureRecordActivity target) {
        // With no view given, it searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpenditureRecordActivity_ViewBinding(ExpenditureRecordActivity target, View source) {
        this.target = target;

        target.paymentRecyclerView = Utils.findRequiredViewAsType(source, R.id.payment_recycler_view, "field 'paymentRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpenditureRecordActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paymentRecyclerView = null;
    }
}
