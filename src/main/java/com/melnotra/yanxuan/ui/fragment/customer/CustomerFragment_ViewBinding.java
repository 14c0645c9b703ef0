/*
 * Fills five CustomerFragment fields, a list, its refresh layout, an empty-state container, a
 * drop-down menu and a text view, from views found under the given root. unbind clears them again.
 */
package com.melnotra.yanxuan.ui.fragment.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtetix.sdk.widgets.dropdownmenu.CustomDropDownMenu;
import com.melnotra.yanxuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Written by hand in the shape ButterKnife 8's annotation processor generates. Binds the
 * @BindView fields of CustomerFragment.
 */
public class CustomerFragment_ViewBinding implements Unbinder {
    private CustomerFragment target;

    /**
     * Only this two-argument form exists, so the caller must supply the fragment's inflated root.
     * findRequiredViewAsType throws IllegalStateException with the description when an id is
     * missing or the view has the wrong class.
     */
    @UiThread
    public CustomerFragment_ViewBinding(CustomerFragment target, View source) {
        this.target = target;

        target.mLvList = Utils.findRequiredViewAsType(source, R.id.recyle_view, "field 'mLvList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.custom_view_empty_view, "field 'mEmptyView'", LinearLayout.class);
        target.mMenu = Utils.findRequiredViewAsType(source, R.id.custom_view_menu, "field 'mMenu'", CustomDropDownMenu.class);
        target.mTvGetOrder = Utils.findRequiredViewAsType(source, R.id.custom_view_tv_get_order, "field 'mTvGetOrder'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerFragment target = this.target;
        // A second call throws because the first already nulled target. No listeners are set here,
        // so clearing the fields is the whole teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvList = null;
        target.mRefreshLayout = null;
        target.mEmptyView = null;
        target.mMenu = null;
        target.mTvGetOrder = null;
    }
}
