/*
 * Connects FlashActivity's annotated fields and its click handler to the views of its layout, and
 * undoes that on unbind. The constructor looks up each view by id, casts it to its field's type
 * and routes clicks on fl_la to FlashActivity.onClick.
 */
package com.melnotra.yanxuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;

public class FlashActivity_ViewBinding implements Unbinder {
  private FlashActivity target;

  private View flAdView;

  @UiThread
  public FlashActivity_ViewBinding(FlashActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashActivity_ViewBinding(final FlashActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when a view with the id is missing or has the wrong type, naming the
    // field in the message.
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_la, "field 'flAd' and method 'onClick'");
    target.flAd = Utils.castView(view, R.id.fl_la, "field 'flAd'", LinearLayout.class);
    flAdView = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashActivity target = this.target;
    // A second unbind throws, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.tvSkip = null;
    target.flAd = null;
    target.tvCountDown = null;

    flAdView.setOnClickListener(null);
    flAdView = null;
  }
}
