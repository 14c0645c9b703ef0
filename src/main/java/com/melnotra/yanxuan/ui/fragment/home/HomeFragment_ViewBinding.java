/*
 * Connects a HomeFragment to its inflated layout. The constructor finds two views by id, casts
 * them and stores them in the fragment's fields, then attaches one debounced click listener that
 * passes each click to the fragment. unbind undoes both steps and succeeds only once per binding.
 */
package com.melnotra.yanxuan.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetix.sdk.widgets.tablayout.SlidingTabLayout;
import com.melnotra.yanxuan.R;

/**
 * Written by hand in the shape ButterKnife 8's annotation processor generates. Binds the
 * @BindView fields of HomeFragment and routes its @OnClick ids to the handler.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Held only so unbind can remove its listener, since the fragment keeps no field for this
     * view.
     */
    private View tvExpressView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // Looked up without a type cast because only its click is used.
        view = Utils.findRequiredView(source, R.id.tv_express, "method 'onViewClicked'");
        tvExpressView = view;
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
        HomeFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.viewPager = null;

        // Removing the listener drops the anonymous class that captured the fragment.
        tvExpressView.setOnClickListener(null);
        tvExpressView = null;
    }
}
