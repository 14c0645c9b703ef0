/*
 * Binds the activity's RecyclerView field to the view with id order_selection_recyclerView,
 * searched in the window's decor view by default, and clears the field again on unbind.
 */
package com.melnotra.yanxuan.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;

public class OrderSelectionListAct_ViewBinding implements Unbinder {
    private OrderSelectionListAct target;

    @UiThread
    public OrderSelectionListAct_ViewBinding(OrderSelectionListAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderSelectionListAct_ViewBinding(OrderSelectionListAct target, View source) {
        this.target = target;

        // Throws when no such view exists, with a message naming the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_selection_recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderSelectionListAct target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
