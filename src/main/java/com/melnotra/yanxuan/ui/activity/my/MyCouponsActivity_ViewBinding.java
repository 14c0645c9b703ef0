/*
 * Assigns MyCouponsActivity's one RecyclerView field from the window at construction and clears it
 * in unbind(), which throws if called twice.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;

/**
 * Written by hand in the shape ButterKnife 8's annotation processor generates. Binds the
 * @BindView fields of MyCouponsActivity.
 */
public class MyCouponsActivity_ViewBinding implements Unbinder {
    private MyCouponsActivity target;

    @UiThread
    public MyCouponsActivity_ViewBinding(MyCouponsActivity target) {
        // Searches the decor view, which requires the content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCouponsActivity_ViewBinding(MyCouponsActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if the id is missing or the view is not a RecyclerView.
        target.myCoupRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_coup_recycler_view, "field 'myCoupRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // No listeners were attached, so clearing target and the one field is all unbind has to
        // do.
        this.target = null;

        target.myCoupRecyclerView = null;
    }
}
