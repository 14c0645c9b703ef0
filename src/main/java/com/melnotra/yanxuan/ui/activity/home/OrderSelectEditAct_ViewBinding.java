/*
 * Binds the activity's annotated view fields by resource id and routes clicks on the four tappable
 * labels to onViewClicked. It keeps those four views so that unbind can detach their listeners and
 * clear every field.
 */
package com.melnotra.yanxuan.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.ui.widgets.view.MultiLineRadioGroup;

public class OrderSelectEditAct_ViewBinding implements Unbinder {
  private OrderSelectEditAct target;

  private View commonTvCityView;

  private View commonTvPriceView;

  private View commonTvTermView;

  private View commonTvSalaryView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  @UiThread
  public OrderSelectEditAct_ViewBinding(OrderSelectEditAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSelectEditAct_ViewBinding(final OrderSelectEditAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing or the view has
    // another type. The message names the field and method that needed it.
    target.selectEditName = Utils.findRequiredViewAsType(source, R.id.select_edit_name, "field 'selectEditName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.common_tv_city, "field 'commonTvCity' and method 'onViewClicked'");
    target.commonTvCity = Utils.castView(view, R.id.common_tv_city, "field 'commonTvCity'", TextView.class);
    commonTvCityView = view;
    // DebouncingOnClickListener ignores a repeated click that follows closely on the last one, so
    // a double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_tv_price, "field 'commonTvPrice' and method 'onViewClicked'");
    target.commonTvPrice = Utils.castView(view, R.id.common_tv_price, "field 'commonTvPrice'", TextView.class);
    commonTvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_tv_term, "field 'commonTvTerm' and method 'onViewClicked'");
    target.commonTvTerm = Utils.castView(view, R.id.common_tv_term, "field 'commonTvTerm'", TextView.class);
    commonTvTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_tv_salary, "field 'commonTvSalary' and method 'onViewClicked'");
    target.commonTvSalary = Utils.castView(view, R.id.common_tv_salary, "field 'commonTvSalary'", TextView.class);
    commonTvSalaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views only receive a field assignment and get no click listener.
    target.autoBuyTvProfession = Utils.findRequiredViewAsType(source, R.id.auto_buy_tv_profession, "field 'autoBuyTvProfession'", TextView.class);
    target.commonMulRgCustomerIdentity = Utils.findRequiredViewAsType(source, R.id.common_mulRg_customer_identity, "field 'commonMulRgCustomerIdentity'", MultiLineRadioGroup.class);
    target.commonMulRgCustomerQualification = Utils.findRequiredViewAsType(source, R.id.common_mulRg_customer_qualification, "field 'commonMulRgCustomerQualification'", MultiLineRadioGroup.class);
  }

  /**
   * A second call throws IllegalStateException, because target is set to null first. Clearing the
   * fields and listeners stops the views from calling back into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderSelectEditAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectEditName = null;
    target.commonTvCity = null;
    target.commonTvPrice = null;
    target.commonTvTerm = null;
    target.commonTvSalary = null;
    target.autoBuyTvProfession = null;
    target.commonMulRgCustomerIdentity = null;
    target.commonMulRgCustomerQualification = null;

    commonTvCityView.setOnClickListener(null);
    commonTvCityView = null;
    commonTvPriceView.setOnClickListener(null);
    commonTvPriceView = null;
    commonTvTermView.setOnClickListener(null);
    commonTvTermView = null;
    commonTvSalaryView.setOnClickListener(null);
    commonTvSalaryView = null;
  }
}
