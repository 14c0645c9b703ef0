/*
 * Wires every view field of BaseDetailAct by id lookup and clears them again on unbind. The
 * two-argument constructor resolves each id inside the given source view. Fields declared as
 * TextView, LinearLayout or MultiLineRadioGroup use the typed lookup, and plain View fields use
 * the untyped one. Each lookup throws an exception naming the field when the id is missing or the
 * view has another type. unbind sets the stored target and all those fields to null, so it can run
 * only once.
 */
package com.melnotra.yanxuan.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.ui.widgets.view.MultiLineRadioGroup;

public class BaseDetailAct_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; it is null afterwards, which is how a second unbind is
   * detected.
   */
  private BaseDetailAct target;

  @UiThread
  public BaseDetailAct_ViewBinding(BaseDetailAct target) {
    // Uses the activity's decor view as the search root, so any view in the window's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDetailAct_ViewBinding(BaseDetailAct target, View source) {
    this.target = target;

    // The string argument is the field description put into the error message when the lookup
    // fails.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.custom_detail_tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.custom_detail_tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPriceTag = Utils.findRequiredViewAsType(source, R.id.custom_detail_tv_price_tag, "field 'mTvPriceTag'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.custom_detail_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.custom_detail_tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.custom_detail_tv_date, "field 'mTvDate'", TextView.class);
    target.mTvUse = Utils.findRequiredViewAsType(source, R.id.custom_detail_tv_use, "field 'mTvUse'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.custom_detail_rg_type, "field 'mTvType'", MultiLineRadioGroup.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.custom_detail_tv_city, "field 'mTvCity'", TextView.class);
    target.mTvPhoneCity = Utils.findRequiredViewAsType(source, R.id.custom_detail_tv_phone_city, "field 'mTvPhoneCity'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.custom_detail_tv_age, "field 'mTvAge'", TextView.class);
    target.mTvProfession = Utils.findRequiredViewAsType(source, R.id.custom_detail_tv_profession, "field 'mTvProfession'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.custom_detail_tv_income, "field 'mTvIncome'", TextView.class);
    target.mTvSocialSecurity = Utils.findRequiredViewAsType(source, R.id.custom_detail_tv_social_security, "field 'mTvSocialSecurity'", TextView.class);
    target.mTvHouse = Utils.findRequiredViewAsType(source, R.id.custom_detail_remark_tv_house, "field 'mTvHouse'", TextView.class);
    target.mTvCar = Utils.findRequiredViewAsType(source, R.id.custom_detail_remark_tv_car, "field 'mTvCar'", TextView.class);
    target.mTvAccumulationFund = Utils.findRequiredViewAsType(source, R.id.custom_detail_tv_accumulation_fund, "field 'mTvAccumulationFund'", TextView.class);
    target.mTvCredit = Utils.findRequiredViewAsType(source, R.id.custom_detail_remark_tv_credit, "field 'mTvCredit'", TextView.class);
    // Untyped lookup because the field is declared as a plain View, so no cast check is needed.
    target.mViewRemark = Utils.findRequiredView(source, R.id.custom_detail_view_remark, "field 'mViewRemark'");
    target.mTvAddRemark = Utils.findRequiredViewAsType(source, R.id.custom_detail_tv_add_remark, "field 'mTvAddRemark'", TextView.class);
    target.mTvLoanAnt = Utils.findRequiredViewAsType(source, R.id.custom_detail_remark_tv_loan_ant, "field 'mTvLoanAnt'", TextView.class);
    target.mTvLoanParticle = Utils.findRequiredViewAsType(source, R.id.custom_detail_remark_tv_loan_particle, "field 'mTvLoanParticle'", TextView.class);
    target.mTvCall = Utils.findRequiredViewAsType(source, R.id.custom_detail_tv_call, "field 'mTvCall'", TextView.class);
    target.mViewType = Utils.findRequiredView(source, R.id.custom_detail_view_type, "field 'mViewType'");
    target.mViewAllContent = Utils.findRequiredView(source, R.id.custom_detail_sv_all_content, "field 'mViewAllContent'");
    // addRemarkItem adds remark rows to this container, and the lookup requires it to be a
    // LinearLayout.
    target.mViewRemarkContent = Utils.findRequiredViewAsType(source, R.id.custom_detail_rv_remark_content, "field 'mViewRemarkContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDetailAct target = this.target;
    // A second call finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any use of these fields
    // after this point sees null.
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvPriceTag = null;
    target.mTvTime = null;
    target.mTvMoney = null;
    target.mTvDate = null;
    target.mTvUse = null;
    target.mTvType = null;
    target.mTvCity = null;
    target.mTvPhoneCity = null;
    target.mTvAge = null;
    target.mTvProfession = null;
    target.mTvIncome = null;
    target.mTvSocialSecurity = null;
    target.mTvHouse = null;
    target.mTvCar = null;
    target.mTvAccumulationFund = null;
    target.mTvCredit = null;
    target.mViewRemark = null;
    target.mTvAddRemark = null;
    target.mTvLoanAnt = null;
    target.mTvLoanParticle = null;
    target.mTvCall = null;
    target.mViewType = null;
    target.mViewAllContent = null;
    target.mViewRemarkContent = null;
  }
}
