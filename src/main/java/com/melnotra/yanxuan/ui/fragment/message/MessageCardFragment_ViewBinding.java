/*
 * Binds MessageCardFragment's RecyclerView and refresh layout from the inflated view, failing if
 * either id is missing or has the wrong type. Clicks on the RecyclerView reach onViewClicked
 * through a debouncing listener. unbind nulls the fields and removes that listener, and it can run
 * only once.
 */
package com.melnotra.yanxuan.ui.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageCardFragment_ViewBinding implements Unbinder {
  private MessageCardFragment target;

  private View rvMeContentView;

  @UiThread
  public MessageCardFragment_ViewBinding(final MessageCardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rv_me_content, "field 'rvMeContent' and method 'onViewClicked'");
    target.rvMeContent = Utils.castView(view, R.id.rv_me_content, "field 'rvMeContent'", RecyclerView.class);
    // The view is kept so unbind can remove its click listener after the target's fields are
    // cleared.
    rvMeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCardFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMeContent = null;
    target.smartRefreshLayout = null;

    rvMeContentView.setOnClickListener(null);
    rvMeContentView = null;
  }
}
