/*
 * Looks up the RecyclerView with the id custom_serch_recyleview under a source view and assigns it
 * to the activity's mRvList. The one-argument constructor uses the window's decor view as that
 * source.
 */
package com.melnotra.yanxuan.ui.activity.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;

public class CustomSearchActivity_ViewBinding implements Unbinder {
  private CustomSearchActivity target;

  @UiThread
  public CustomSearchActivity_ViewBinding(CustomSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomSearchActivity_ViewBinding(CustomSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not a RecyclerView.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.custom_serch_recyleview, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSearchActivity target = this.target;
    // A second call to unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
  }
}
