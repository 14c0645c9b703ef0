/*
 * Loads the user's auto-buy settings, lets them edit the settings in a form, and sends them back
 * to the server. initUI asks the presenter for the settings, and requestInfoSuccess hands the
 * returned AutoSetBean to initResponseData, which keeps the bean and fills the switch, weekday
 * group, time labels, order count, city and range labels and both customer groups. Pickers and a
 * sticky EventBus city event then update fields such as startTime, endTime, cityId and the range
 * arrays. The title's right button runs saveAutoButData, which reads those fields and the checkbox
 * states into a parameter map for saveAutoBuyEdit. Saving is skipped if the settings never loaded.
 */
package com.melnotra.yanxuan.ui.activity.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.utils.DateUtils;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.StringUtils;
import com.ixtetix.sdk.utils.Utils;
import com.ixtetix.sdk.widgets.SwitchButton.SwitchButton;
import com.melnotra.yanxuan.Bean.EventBean;
import com.melnotra.yanxuan.Bean.home.AutoSetBean;
import com.melnotra.yanxuan.Bean.home.SelectionList;
import com.melnotra.yanxuan.City.City;
import com.melnotra.yanxuan.City.CityPickerActivity;
import com.melnotra.yanxuan.HDUtils.PickerViewUtils;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.home.OrderSelectionEditorContact;
import com.melnotra.yanxuan.presenter.home.OrderSelectionEditorPresenter;
import com.melnotra.yanxuan.ui.widgets.view.MultiLineRadioGroup;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state is split between bound views and plain fields; saveAutoButData reads both, so any
 * new field must also be seeded in initResponseData.
 */
public class AutoBuyAct extends BaseRootMVPActivity<OrderSelectionEditorContact.OrderSelectionEditorPresenter, OrderSelectionEditorContact.IOrderSelectionEditorModel> {
    /**
     * Shows is_buy: opened when the server sends "1", closed otherwise, and saved back as "1" or
     * "2".
     */
    @BindView(R.id.auto_buy_switchIsAuto)
    SwitchButton autoBuySwitchIsAuto;
    /**
     * Index 0 of this group is the "无要求" item that initResponseData adds, so checkbox index k
     * lines up with attributeBeans index k.
     */
    @BindView(R.id.common_mulRg_customer_qualification)
    MultiLineRadioGroup commonMulRgCustomerQualification;

    /**
     * Registration is guarded because register throws if this object is already registered. It
     * must happen before the city picker returns so the sticky city event is delivered, and
     * onDestroy undoes it.
     */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setVisibleOrGoRightTitle(View.VISIBLE);
        setRightText("保存");
        getTvRightText().setTextColor(getResources().getColor(R.color.brown));
    }

    /**
     * 用服务端返回的自动购买设置初始化界面
     *
     * @param autoSetBean
     */
    private void initResponseData(AutoSetBean autoSetBean) {
        // The bean is stored even when null, which makes saveAutoButData do nothing later.
        this.autoSetBean = autoSetBean;
        if (autoSetBean != null) {
            if ("1".equals(autoSetBean.getIs_buy())) {
                autoBuySwitchIsAuto.openSwitch();
            } else {
                autoBuySwitchIsAuto.closeSwitch();
            }
            List<SelectionList.PushDayBean> weeks = autoSetBean.getBuy_day();
            // Each server day is inserted at its list position and checked when its check flag is
            // "1"; with no list the first five items are checked instead.
            if (null != weeks && weeks.size() > 0) {
                for (int i = 0; i < weeks.size(); i++) {
                    autoBuyMulRgWeek.insert(i, weeks.get(i).getVal());
                    if ("1".equals(weeks.get(i).getCheck())) {
                        autoBuyMulRgWeek.setItemChecked(i);
                    }
                }
            } else {
                for (int i = 0; i <= 4; i++) {
                    autoBuyMulRgWeek.setItemChecked(i);//周一到周五全部选中
                }
            }
            autoBuyStartTime.setText(autoSetBean.getBuy_start_time());
            // Seeding the times from the server gives the pickers a bound to compare against and
            // gives the save something to send when the user picks nothing.
            startTime = autoSetBean.getBuy_start_time();
            endTime = autoSetBean.getBuy_end_time();
            autoBuyEndTime.setText(autoSetBean.getBuy_end_time());
            // The "单" suffix is stripped again on save, so "5单" goes out as "5".
            autoBuyTvCount.setText(String.format("%s单", autoSetBean.getBuy_number()));

            // With an empty id, cityId stays null and the city label stays empty, which blocks
            // saving while the switch is on.
            if (!"".equals(autoSetBean.getCustomer_city().getId())) {
                cityId = autoSetBean.getCustomer_city().getId();
                commonTvCity.setText(autoSetBean.getCustomer_city().getVal());
            }
            // The arrays are always built, even when the label is not set, so the save sends the
            // server's raw values back unchanged. An end value of "0" counts as unset and leaves
            // the label empty; start "10" and end "50" show "10—50万元".
            loanPrice = new String[]{autoSetBean.getLoan_start_money(), autoSetBean.getLoan_end_money()};
            if (!"0".equals(autoSetBean.getLoan_end_money())) {
                commonTvTvPrice.setText(String.format("%s—%s万元", autoSetBean.getLoan_start_money(), autoSetBean.getLoan_end_money()));
            }
            loanTerm = new String[]{autoSetBean.getLoan_start_month(), autoSetBean.getLoan_end_month()};
            if (!"0".equals(autoSetBean.getLoan_end_month())) {
                commonTvTerm.setText(String.format("%s—%s个月", autoSetBean.getLoan_start_month(), autoSetBean.getLoan_end_month()));
            }

            monthSalary = new String[]{autoSetBean.getIncome_start_money(), autoSetBean.getIncome_end_money()};
            if (!"0".equals(autoSetBean.getIncome_end_money())) {
                commonTvSalary.setText(String.format("%s—%s元", autoSetBean.getIncome_start_money(), autoSetBean.getIncome_end_money()));
            }
            // Same insert-and-check pattern as the weekdays; with no list, item 0 is checked.
            List<SelectionList.CustomerWorkArrayBean> entities = autoSetBean.getCustomer_work_array();
            if (null != entities && entities.size() > 0) {
                for (int j = 0; j < entities.size(); j++) {
                    commonMulRgCustomerIdentity.insert(j, entities.get(j).getVal());
                    if ("1".equals(entities.get(j).getCheck())) {
                        commonMulRgCustomerIdentity.setItemChecked(j);

                    }
                }

            } else {
                commonMulRgCustomerIdentity.setItemChecked(0);
            }

            // Putting the "无要求" bean at index 0 shifts the server attributes to indexes 1..n,
            // matching the checkbox indexes. Its check value "2" keeps the loop from preselecting
            // it. sb only records whether any attribute was checked, so item 0 is checked when
            // none was.
            attributeBeans = autoSetBean.getCustomer_attribute();
            StringBuffer sb = new StringBuffer();
            if (null != attributeBeans && attributeBeans.size() > 0) {
                SelectionList.CustomerAttributeBean customerAttributeBean = new SelectionList.CustomerAttributeBean();
                customerAttributeBean.setVal("无要求");
                customerAttributeBean.setCheck("2");
                attributeBeans.add(0, customerAttributeBean);
                for (int k = 0; k < attributeBeans.size(); k++) {
                    commonMulRgCustomerQualification.insert(k, attributeBeans.get(k).getVal());
                    if ("1".equals(attributeBeans.get(k).getCheck())) {
                        commonMulRgCustomerQualification.setItemChecked(k);
                        sb.append(attributeBeans.get(k).getVal());
                    }
                }
            }
            if (sb.length() < 1) {
                commonMulRgCustomerQualification.setItemChecked(0);
            }
        }

        // Keeps item 0 exclusive: checking it clears the rest, and checking any other item
        // unchecks it. If nothing is left checked, item 0 is checked again, so the group is never
        // empty. For example, with items 1 and 3 checked, checking 0 leaves only 0. Unchecking 3
        // when it is the only one checked re-selects 0.
        commonMulRgCustomerIdentity.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckedChangedListener() {

            @Override
            public void onItemChecked(MultiLineRadioGroup pGroup, int pCheckedRadio, boolean pIsChecked) {
//                第0项为无要求：选中它时清空其他项，选中其他项时取消它
                if (pCheckedRadio == 0) {
                    if (pIsChecked) {
                        pGroup.clearChecked();
                        pGroup.setItemChecked(0);
                    } else {
                        pGroup.setItemNOChecked(0);
                    }

                } else {
                    pGroup.setItemNOChecked(0);
                }
                if (null == pGroup.getCheckedValues() || pGroup.getCheckedValues().size() == 0) {
                    pGroup.setItemChecked(0);
                }
            }
        });
        // Same exclusive item 0 rule for the qualification group, which saveAutoButData relies on
        // when it reads index 0 as "no requirement".
        commonMulRgCustomerQualification.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckedChangedListener() {

            @Override
            public void onItemChecked(MultiLineRadioGroup pGroup, int pCheckedRadio, boolean pIsChecked) {
//                第0项为无要求：选中它时清空其他项，选中其他项时取消它
                if (pCheckedRadio == 0) {
                    if (pIsChecked) {
                        pGroup.clearChecked();
                        pGroup.setItemChecked(0);
                    } else {
                        pGroup.setItemNOChecked(0);
                    }
                } else {
                    pGroup.setItemNOChecked(0);
                }
                if (null == pGroup.getCheckedValues() || pGroup.getCheckedValues().size() == 0) {
                    pGroup.setItemChecked(0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initUI() {
        // Starts the load; the form is filled only once the response arrives.
        getAutoBuyData();
    }

    /**
     * 自动下单获取数据
     */
    private void getAutoBuyData() {
        // The loading view stays up until requestInfoSuccess calls showNormal or a network error
        // calls showError.
        showLoading();
        // The TreeMap keeps the request keys in sorted order.
        Map param = new TreeMap();
        param.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.getAutoBuyData(param);
    }

    @Override
    public void onRightClickListener() {
        super.onRightClickListener();
        FileUtils.saveDataToFile(mContext, Utils.mapToJson("34"));
        saveAutoButData();
    }

    private void saveAutoButData() {
        // The settings never loaded (the error view shows): there is nothing to save from.
        if (autoSetBean == null) return;
        Map param = new TreeMap();
        // Weekdays are sent 1-based and identities 0-based. Weekday items 0, 2 and 4 give
        // "1,3,5,", and identity items 0 and 2 give "0,2,". The trailing comma is cut off below.
        StringBuffer buy_day = new StringBuffer();
        StringBuffer customer_work = new StringBuffer();
        for (int i = 0; null != autoBuyMulRgWeek.getViewList() && i < autoBuyMulRgWeek.getViewList().size(); i++) {
            if (autoBuyMulRgWeek.getViewList().get(i).isChecked()) {
                buy_day.append((i + 1) + ",");
            }
        }
        for (int i = 0; null != commonMulRgCustomerIdentity.getViewList() && i < commonMulRgCustomerIdentity.getViewList().size(); i++) {
            if (commonMulRgCustomerIdentity.getViewList().get(i).isChecked()) {
                customer_work.append(i + ",");
            }
        }
        // Validation runs only while the switch is open. Each failure shows a toast and returns
        // before any request is made. When the switch is closed, no field is checked and is_buy is
        // "2".
        if (autoBuySwitchIsAuto.isSwitchOpen()) {//打开
            if (buy_day.length() <= 0) {
                showToast(getString(R.string.toast_week_buy_frequency));
                return;
            }
            param.put("is_buy", "1");
            if (StringUtils.isEmpty(autoBuyStartTime.getText().toString()) || StringUtils.isEmpty(autoBuyEndTime.getText().toString())) {
                showToast(getString(R.string.toast_week_buy_time));
                return;
            }
            if (StringUtils.isEmpty(commonTvCity.getText().toString())) {
                showToast(getString(R.string.toast_select_city));
                return;
            }
        } else {
            param.put("is_buy", "2");
        }
        // The bean values are used only when initResponseData left the field null, that is, when
        // the server time itself was null.
        if (startTime != null) {
            param.put("buy_start_time", startTime);
        } else {
            param.put("buy_start_time", autoSetBean.getBuy_start_time());
        }
        if (endTime != null) {
            param.put("buy_end_time", endTime);
        } else {
            param.put("buy_end_time", autoSetBean.getBuy_end_time());
        }
        // Drops the last character, the "单" suffix added for display.
        if (!StringUtils.isEmpty(autoBuyTvCount.getText().toString())) {
            param.put("buy_number", autoBuyTvCount.getText().toString().substring(0, autoBuyTvCount.getText().toString().length() - 1));
        }
        if (cityId != null) {
            param.put("customer_city", cityId);
        }
        // Trims the trailing comma, so "1,3,5," becomes "1,3,5".
        if (buy_day.length() > 0) {
            param.put("buy_day", buy_day.substring(0, buy_day.length() - 1).toString());
        }
        if (customer_work.length() > 0) {
            param.put("customer_work", customer_work.substring(0, customer_work.length() - 1).toString());
        }

        // Each attribute is sent under its server title with "1" for required and "2" for not
        // required. If item 0 is checked, every attribute from index 1 onward is sent as "2".
        // Otherwise each item sends its own state. With titles A at index 1 and B at index 2 and
        // only item 2 checked, A=2 and B=1.
        List<CheckBox> checkBoxes = commonMulRgCustomerQualification.getViewList();
        if (checkBoxes != null) {
            for (int j = 0; j < checkBoxes.size(); j++) {
                if (j == 0) {
                    if (checkBoxes.get(j).isChecked()) {
                        for (int k = 1; k < attributeBeans.size(); k++)
                            param.put(attributeBeans.get(k).getTitle(), "2");
                    }
                } else if (checkBoxes.get(j).isChecked()) {
                    param.put(attributeBeans.get(j).getTitle(), "1");

                } else {
                    param.put(attributeBeans.get(j).getTitle(), "2");
                }
            }
        }
        // Sends whatever the server returned or the pickers last wrote into the range arrays.
        param.put("loan_start_money", loanPrice[0]);
        param.put("loan_end_money", loanPrice[1]);
        param.put("loan_start_month", loanTerm[0]);
        param.put("loan_end_month", loanTerm[1]);
        param.put("income_start_money", monthSalary[0]);
        param.put("income_end_money", monthSalary[1]);
        param.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        // A successful save arrives in requestSuccess.
        mPresenter.saveAutoBuyEdit(param);
    }

    @Override
    protected String getTextTitle() {
        return getResources().getString(R.string.auto_buy_title);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_auto_buy;
    }


    @Override
    public boolean isGoTitle() {
        return false;
    }

    @Override
    public void showNetworkError() {
        // autoSetBean stays null after a failed load, so the save button does nothing while the
        // error view shows.
        showError();
    }

    @Override
    public void requestSuccess(APIResult result) {
        showToast("保存成功");
        // Sticky, so a subscriber registered later still gets the "select_list" event after this
        // screen has finished.
        EventBus.getDefault().postSticky(new EventBean("select_list", ""));
        finish();
    }

    @Override
    public void requestInfoSuccess(APIResultInfo result) {
        super.requestInfoSuccess(result);
        // Only an AutoSetBean payload fills the form, and showNormal runs only after the form is
        // filled.
        if (result.getData().getInfo() instanceof AutoSetBean) {
            try {
                AutoSetBean setBean = (AutoSetBean) result.getData().getInfo();
                initResponseData(setBean);
                showNormal();
            } catch (ClassCastException e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    @Override
    public void requestFail(String resultMsg) {

    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return OrderSelectionEditorPresenter.newInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initEventAndData so a destroyed activity gets no more
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it writes to a view. Being sticky, it also gets a city
     * posted while this screen was in the background. Only the "auto_buy_city" tag is handled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(EventBean messageEvent) {
        if (messageEvent.getTag().equals("auto_buy_city")) {
            City city = (City) messageEvent.getObject();
            cityId = city.getZone_id();
            commonTvCity.setText(city.getZone_name());
        }
    }

    /**
     * startTime and endTime use the "HH:mm:ss" form for both display and saving. cityId is the
     * zone id sent as customer_city.
     */
    private String startTime, endTime, cityId;
    /**
     * Two-element [start, end] arrays, filled by initResponseData and changed in place by the
     * pickers.
     */
    private String[] loanPrice;
    private String[] loanTerm, monthSalary;
    private String customerIdentity, customerQualification;

    private AutoSetBean autoSetBean;
    /**
     * The same list as the bean's customer attributes, with "无要求" added at index 0.
     */
    private List<SelectionList.CustomerAttributeBean> attributeBeans;
    @BindView(R.id.auto_buy_tv_start_time)
    TextView autoBuyStartTime;
    @BindView(R.id.common_tv_price)
    TextView commonTvTvPrice;

    @BindView(R.id.common_tv_city)
    TextView commonTvCity;
    @BindView(R.id.auto_buy_mulRg_week)
    MultiLineRadioGroup autoBuyMulRgWeek;
    @BindView(R.id.auto_buy_tv_end_time)
    TextView autoBuyEndTime;
    @BindView(R.id.common_tv_term)
    TextView commonTvTerm;
    @BindView(R.id.common_tv_salary)
    TextView commonTvSalary;
    @BindView(R.id.auto_buy_tv_count)
    TextView autoBuyTvCount;
    @BindView(R.id.common_mulRg_customer_identity)
    MultiLineRadioGroup commonMulRgCustomerIdentity;

    /**
     * One handler for every tappable field. The weekday and customer groups handle their own
     * checks.
     */
    @OnClick({R.id.auto_buy_switchIsAuto, R.id.auto_buy_ll_switch, R.id.auto_buy_tv_start_time, R.id.common_tv_city, R.id.common_tv_price, R.id.common_tv_term, R.id.common_tv_salary, R.id.auto_buy_tv_end_time, R.id.auto_buy_tv_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auto_buy_switchIsAuto:
                // Tapping the switch or its row toggles it directly, so the saved is_buy follows
                // the switch's current state.
                if (autoBuySwitchIsAuto.isSwitchOpen()) {
                    autoBuySwitchIsAuto.closeSwitch();
                } else {
                    autoBuySwitchIsAuto.openSwitch();
                }
                break;
            case R.id.auto_buy_tv_start_time:
                new PickerViewUtils().setTime(AutoBuyAct.this, new PickerViewUtils.onPickerViewClick() {
                    @Override
                    public void onPickerViewClick(String hour, String minute, String third) {
                        // The third picker value is ignored and seconds are fixed at "00".
                        String picked = String.format("%s:%s:%s", hour, minute, "00");
                        // Both times carry seconds "00", so this compares hour and minute. Equal
                        // times count as invalid; the label and the time to save then stay unchanged.
                        if (endTime != null && DateUtils.getMillTime(picked, "HH:mm:ss") >= (DateUtils.getMillTime(endTime, "HH:mm:ss"))) {
                            showToast("起始时间必须小于结束时间");
                            return;
                        } else {
                            startTime = picked;
                            autoBuyStartTime.setText(startTime);
                        }
                    }
                });
                break;
            case R.id.auto_buy_tv_end_time:
                new PickerViewUtils().setTime(AutoBuyAct.this, new PickerViewUtils.onPickerViewClick() {
                    @Override
                    public void onPickerViewClick(String hour, String minute, String third) {
                        String picked = String.format("%s:%s:%s", hour, minute, "00");
                        // The end must be strictly later than the start. Start "09:00:00" with a
                        // picked "09:00:00" is rejected, and the old end stays.
                        if (startTime != null && DateUtils.getMillTime(startTime, "HH:mm:ss") >= (DateUtils.getMillTime(picked, "HH:mm:ss"))) {
                            showToast("结束时间必须大于起始时间");
                            return;
                        } else {
                            endTime = picked;
                            autoBuyEndTime.setText(endTime);
                        }
                    }
                });
                break;
            case R.id.common_tv_city:
                Bundle bundle = new Bundle();
                // The "auto_buy_city" value matches the tag that Event handles, which is how the
                // chosen city returns here.
                bundle.putString("city", "auto_buy_city");
                startActivity(CityPickerActivity.class, bundle);
                break;
            case R.id.common_tv_price:
                new PickerViewUtils().setLoanPrice(AutoBuyAct.this, new PickerViewUtils.onPickerViewClick() {
                    @Override
                    public void onPickerViewClick(String min, String unit, String max) {
                        // Only the array is updated here, so the new bounds reach the server only
                        // when the user saves. The label puts the picker's unit text between the
                        // bounds.
                        loanPrice[0] = min;
                        loanPrice[1] = max;
                        commonTvTvPrice.setText(String.format("%s%s%s万元", min,unit, max));
                    }
                });
                break;
            case R.id.common_tv_salary:
                new PickerViewUtils().setSalary(AutoBuyAct.this, new PickerViewUtils.onPickerViewClick() {
                    @Override
                    public void onPickerViewClick(String min, String unit, String max) {
                        // Same in-place update as the loan range, with "元" as the label suffix.
                        monthSalary[0] = min;
                        monthSalary[1] = max;
                        commonTvSalary.setText(String.format("%s%s%s元", min, unit, max));
                    }
                });
                break;
            case R.id.common_tv_term:
                new PickerViewUtils().setLoanTerm(AutoBuyAct.this, new PickerViewUtils.onPickerViewClick() {
                    @Override
                    public void onPickerViewClick(String min, String unit, String max) {
                        // Same in-place update, with "个月" as the label suffix.
                        loanTerm[0] = min;
                        loanTerm[1] = max;
                        commonTvTerm.setText(String.format("%s%s%s个月", min, unit, max));
                    }
                });
                break;
            case R.id.auto_buy_tv_count:
                new PickerViewUtils().setBuyOrderCount(AutoBuyAct.this, new PickerViewUtils.onPickerViewClick() {
                    @Override
                    public void onPickerViewClick(String min, String unit, String max) {
                        // Only the first value is used; the save strips "单" to recover it.
                        autoBuyTvCount.setText(String.format("%s单", min));
                    }
                });
                break;
        }
    }
}
