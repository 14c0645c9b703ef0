/*
 * Edits the automatic order-push settings: the settings object arrives in the intent extras under
 * "pushSet" and fills the on/off switch, weekday group, time range, city, loan amount, term and
 * income ranges, and two multi-select groups. The user changes these through PickerViewUtils
 * dialogs, the switch, and a city picker whose choice comes back as a sticky EventBus event tagged
 * "push_city". Tapping the right title text validates the fields when pushing is on and sends
 * everything as one TreeMap to the presenter's savePushEdit. On success it posts a sticky
 * "select_list" event and closes. EventBus registration in initEventAndData is paired with
 * unregistration in onDestroy.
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
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.utils.DateUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.StringUtils;
import com.ixtetix.sdk.widgets.SwitchButton.SwitchButton;
import com.melnotra.yanxuan.Bean.EventBean;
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
 * MVP activity bound to the order-selection-editor contract; mPresenter comes from initPresenter
 * and reports back through requestSuccess and requestFail.
 */
public class PushOrderAct extends BaseRootMVPActivity<OrderSelectionEditorContact.OrderSelectionEditorPresenter, OrderSelectionEditorContact.IOrderSelectionEditorModel> {

    @BindView(R.id.auto_buy_switchIsAuto)
    SwitchButton autoBuySwitchIsAuto;
    @BindView(R.id.push_order_is_push)
    TextView pushOrderIsPush;
    @BindView(R.id.push_order_mulRg_week)
    MultiLineRadioGroup pushOrderMulRgWeek;
    @BindView(R.id.push_order_tv_start_time)
    TextView pushOrderTvStartTime;
    @BindView(R.id.push_order_tv_end_time)
    TextView pushOrderTvEndTime;
    @BindView(R.id.common_tv_city)
    TextView commonTvCity;
    @BindView(R.id.common_tv_price)
    TextView commonTvPrice;
    @BindView(R.id.common_tv_term)
    TextView commonTvTerm;
    @BindView(R.id.common_tv_salary)
    TextView commonTvSalary;
    @BindView(R.id.common_mulRg_customer_qualification)
    MultiLineRadioGroup commonMulRgCustomerQualification;
    @BindView(R.id.common_mulRg_customer_identity)
    MultiLineRadioGroup commonMulRgCustomerIdentity;
    /**
     * loanPrice, loanTerm and monthSalary are each a two-element {start, end} pair. They are
     * filled in initData, overwritten in place by the pickers, and read at indices 0 and 1 on
     * save, so initData must run before either.
     */
    private String[] loanPrice;
    private String[] loanTerm;
    private String[] monthSalary;
    /**
     * Kept so the save step can fall back to the received start and end times.
     */
    private SelectionList.PushSetBean pushSetBean;
    /**
     * Pickers store times as "hour:minute:00"; initData seeds both from the received settings.
     */
    private String startTime;
    private String endTime;
    /**
     * Seeded from the received city and replaced by the city picker's event.
     */
    private String cityId;
    private List<SelectionList.CustomerWorkArrayBean> customer_work_array;
    /**
     * After initData, index 0 is the inserted "no requirement" entry, so index i matches checkbox
     * i of the qualification group.
     */
    private List<SelectionList.CustomerAttributeBean> attributeBeans;
    private String customerQualification;
    private String customerIdentity;

    @Override
    protected String getTextTitle() {
        return getResources().getString(R.string.order_push_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_push_order;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The right title text "保存" acts as the save button handled by onRightClickListener.
        setVisibleOrGoRightTitle(View.VISIBLE);
        setRightText("保存");
        getTvRightText().setTextColor(getResources().getColor(R.color.brown));
    }

    @Override
    protected void initData() {
        super.initData();
        int i;
        // The intent must carry a Serializable "pushSet"; the code reads it with no null check.
        pushSetBean = (SelectionList.PushSetBean) getIntent().getExtras().getSerializable("pushSet");
        // Only "1" turns the switch on; any other value, including null, leaves it off.
        if ("1".equals(pushSetBean.getIs_push())) {
            autoBuySwitchIsAuto.openSwitch();
            pushOrderIsPush.setText("是");
        } else {
            autoBuySwitchIsAuto.closeSwitch();
            pushOrderIsPush.setText("否");
        }
        List<SelectionList.PushDayBean> weeks = pushSetBean.getPush_day();
        // A null weekday list skips the loop. Order matters: position i is later sent as day
        // number i + 1.
        for (i = 0; weeks != null && i < weeks.size(); i++) {
            pushOrderMulRgWeek.insert(i, weeks.get(i).getVal());
            if ("1".equals(weeks.get(i).getCheck())) {
                pushOrderMulRgWeek.setItemChecked(i);
            }
        }
        pushOrderTvStartTime.setText(pushSetBean.getPush_start_time());
        startTime = pushSetBean.getPush_start_time();
        pushOrderTvEndTime.setText(pushSetBean.getPush_end_time());
        endTime = pushSetBean.getPush_end_time();
        // customer_city must be present, since its id and value are read directly.
        cityId = pushSetBean.getCustomer_city().getId();
        commonTvCity.setText(pushSetBean.getCustomer_city().getVal());
        loanPrice = new String[]{pushSetBean.getLoan_start_money(), pushSetBean.getLoan_end_money()};
        // An end value of "0" is treated as unset and the label stays empty, but the pair is still
        // kept and sent. For example, start "5" with end "0" shows no text yet saves
        // loan_start_money "5" and loan_end_money "0".
        if (!"0".equals(pushSetBean.getLoan_end_money())) {
            commonTvPrice.setText(String.format("%s—%s万元", pushSetBean.getLoan_start_money(), pushSetBean.getLoan_end_money()));
        }
        loanTerm = new String[]{pushSetBean.getLoan_start_month(), pushSetBean.getLoan_end_month()};
        if (!"0".equals(pushSetBean.getLoan_end_month())) {
            commonTvTerm.setText(String.format("%s—%s个月", pushSetBean.getLoan_start_month(), pushSetBean.getLoan_end_month()));
        }
        monthSalary = new String[]{pushSetBean.getIncome_start_money(), pushSetBean.getIncome_end_money()};
        if (!"0".equals(pushSetBean.getIncome_end_money())) {
            commonTvSalary.setText(String.format("%s—%s元", pushSetBean.getIncome_start_money(), pushSetBean.getIncome_end_money()));
        }
        customer_work_array = pushSetBean.getCustomer_work_array();
        // Identity positions follow the received list order; on save each checked position is sent
        // as its 0-based index.
        if (customer_work_array != null && customer_work_array.size() > 0) {
            for (i = 0; i < customer_work_array.size(); i++) {
                commonMulRgCustomerIdentity.insert(i, customer_work_array.get(i).getVal());
                if ("1".equals(customer_work_array.get(i).getCheck())) {
                    commonMulRgCustomerIdentity.setItemChecked(i);
                }
            }
        }
        attributeBeans = pushSetBean.getCustomer_attribute();
        StringBuffer stringBuffer = new StringBuffer();
        // The extra entry is added to the received list in place, with check "2", so the loop
        // never checks it.
        if (attributeBeans != null && attributeBeans.size() > 0) {
            // Leading "no requirement" option at position 0
            SelectionList.CustomerAttributeBean customerAttributeBean = new SelectionList.CustomerAttributeBean();
            customerAttributeBean.setVal("无要求");
            customerAttributeBean.setCheck("2");
            attributeBeans.add(0, customerAttributeBean);
            for (i = 0; i < attributeBeans.size(); i++) {
                commonMulRgCustomerQualification.insert(i, attributeBeans.get(i).getVal());
                if ("1".equals(attributeBeans.get(i).getCheck())) {
                    commonMulRgCustomerQualification.setItemChecked(i);
                    stringBuffer.append(attributeBeans.get(i).getVal());
                }
            }
        }
        // With no attribute arriving as "1", position 0 ("no requirement") becomes the checked
        // default.
        if (stringBuffer.length() < 1) {
            commonMulRgCustomerQualification.setItemChecked(0);
        }

        StringBuffer workStatusBuffer = new StringBuffer();
        // Position 0 is exclusive. Checking it clears the rest. Checking any other item unchecks
        // it. If nothing is left checked, it is checked again, so the group is never empty.
        // Example: with 0 checked, checking 2 leaves {2}; unchecking 2 then restores {0}.
        commonMulRgCustomerIdentity.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckedChangedListener() {
            @Override
            public void onItemChecked(MultiLineRadioGroup group, int position, boolean isChecked) {
                if (position == 0) {
                    if (isChecked) {
                        group.clearChecked();
                        group.setItemChecked(0);
                    } else {
                        group.setItemNOChecked(0);
                    }
                } else {
                    group.setItemNOChecked(0);
                }
                if (group.getCheckedValues() == null || group.getCheckedValues().size() == 0) {
                    group.setItemChecked(0);
                }
            }
        });

        // Same exclusive rule for the qualification group, where position 0 is the inserted "no
        // requirement" entry.
        commonMulRgCustomerQualification.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckedChangedListener() {
            @Override
            public void onItemChecked(MultiLineRadioGroup group, int position, boolean isChecked) {
                if (position == 0) {
                    if (isChecked) {
                        group.clearChecked();
                        group.setItemChecked(0);
                    } else {
                        group.setItemNOChecked(0);
                    }
                } else {
                    group.setItemNOChecked(0);
                }
                if (group.getCheckedValues() == null || group.getCheckedValues().size() == 0) {
                    group.setItemChecked(0);
                }
            }
        });
    }

    @Override
    protected void initUI() {

    }

    @Override
    public boolean isGoTitle() {
        return false;
    }

    @Override
    public void onRightClickListener() {
        super.onRightClickListener();
        int i;
        // A TreeMap keeps the request keys in sorted order.
        Map params = new TreeMap<String, Object>();
        StringBuffer weekBuffer = new StringBuffer();
        StringBuffer workBuffer = new StringBuffer();
        if(pushOrderMulRgWeek.getViewList()!=null){
            for (i = 0; i < pushOrderMulRgWeek.getViewList().size(); i++) {
                if (pushOrderMulRgWeek.getViewList().get(i).isChecked()) {
                    // Weekdays are sent 1-based. Checked positions 0 and 2 build "1,3,", and the
                    // trailing comma is trimmed below to "1,3".
                    weekBuffer.append((i + 1) + ",");
                }
            }
        }
        if(commonMulRgCustomerIdentity.getViewList()!=null){
            for (i = 0; i < commonMulRgCustomerIdentity.getViewList().size(); i++) {
                if (commonMulRgCustomerIdentity.getViewList().get(i).isChecked()) {
                    // Identity positions are sent 0-based, so a checked position 0 is sent as "0".
                    workBuffer.append(i + ",");
                }
            }
        }
        // Checks run only when pushing is on. Each needs at least one weekday, both time labels
        // and the city label non-empty. Any failure shows a toast and returns without saving. When
        // pushing is off, is_push is "2" and nothing is checked.
        if (autoBuySwitchIsAuto.isSwitchOpen()) {
            if (weekBuffer.length() > 0) {
                params.put("is_push", "1");
            } else {
                showToast(getString(R.string.toast_week_buy_frequency));
                return;
            }

            if (StringUtils.isEmpty(pushOrderTvEndTime.getText().toString())||StringUtils.isEmpty(pushOrderTvStartTime.getText().toString())){
                showToast(getString(R.string.toast_week_buy_time));
                return;
            }
            if(StringUtils.isEmpty(commonTvCity.getText().toString())){
                showToast(getString(R.string.toast_select_city));
                return;
            }
        } else {
            params.put("is_push", "2");
        }
        // Uses the picked value when set, otherwise the value received in the settings.
        if (startTime != null) {
            params.put("push_start_time", startTime);
        } else {
            params.put("push_start_time", pushSetBean.getPush_start_time());
        }
        if (endTime != null) {
            params.put("push_end_time", endTime);
        } else {
            params.put("push_end_time", pushSetBean.getPush_end_time());
        }
        // With no city id, the customer_city key is left out of the request.
        if (cityId != null) {
            params.put("customer_city", cityId);
        }
        // substring drops the trailing comma left by the append loop.
        if (weekBuffer.length() > 0) {
            params.put("push_day", weekBuffer.substring(0, weekBuffer.length() - 1).toString());
        }
        if (workBuffer.length() > 0) {
            params.put("customer_work", workBuffer.substring(0, workBuffer.length() - 1).toString());
        }
        // Each real attribute's title becomes a key: "1" when its box is checked, "2" when not.
        // Box temp pairs with attributeBeans.get(temp) because of the entry inserted at 0.
        // Example: boxes {0 off, 1 on, 2 off} send title1 "1" and title2 "2". A checked box 0
        // writes "2" for every attribute.
        List<CheckBox> boxes = commonMulRgCustomerQualification.getViewList();
        if(boxes!=null){
            for (int temp = 0; temp < boxes.size(); temp++) {
                if (temp == 0) {
                    if (boxes.get(temp).isChecked()) {
                        for (int j = 1; j < attributeBeans.size(); j++) {
                            params.put(attributeBeans.get(j).getTitle(), "2");
                        }
                    }
                } else {
                    if (boxes.get(temp).isChecked()) {
                        params.put(attributeBeans.get(temp).getTitle(), "1");
                    } else {
                        params.put(attributeBeans.get(temp).getTitle(), "2");
                    }
                }
            }
        }
        // All six range bounds are always sent, including ends left at "0".
        params.put("loan_start_money", loanPrice[0]);
        params.put("loan_end_money", loanPrice[1]);
        params.put("loan_start_month", loanTerm[0]);
        params.put("loan_end_month", loanTerm[1]);
        params.put("income_start_money", monthSalary[0]);
        params.put("income_end_money", monthSalary[1]);
        // The access token is read from shared preferences via SpUtils, with an empty default.
        params.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.savePushEdit(params);
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return OrderSelectionEditorPresenter.newInstance();
    }

    @OnClick({R.id.auto_buy_switchIsAuto, R.id.common_tv_city, R.id.common_tv_price, R.id.common_tv_term, R.id.common_tv_salary, R.id.push_order_tv_start_time, R.id.push_order_tv_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.push_order_tv_start_time:
                new PickerViewUtils().setTime(PushOrderAct.this, new PickerViewUtils.onPickerViewClick() {
                    @Override
                    public void onPickerViewClick(String hour, String minute, String third) {
                        // The picker's third argument is ignored; seconds are fixed to "00".
                        String pickedStartTime = String.format("%s:%s:%s", hour, minute, "00");
                        // A start that is not strictly before the current end is rejected with a
                        // toast, leaving startTime and its label unchanged.
                        if (endTime != null && DateUtils.getMillTime(pickedStartTime, "HH:mm") >= DateUtils.getMillTime(endTime, "HH:mm")) {
                            showToast("起始时间必须小于结束时间");
                        } else {
                            startTime = pickedStartTime;
                            pushOrderTvStartTime.setText(startTime);
                        }
                    }
                });
                break;
            case R.id.push_order_tv_end_time:
                new PickerViewUtils().setTime(PushOrderAct.this, new PickerViewUtils.onPickerViewClick() {
                    @Override
                    public void onPickerViewClick(String hour, String minute, String third) {
                        String pickedEndTime = String.format("%s:%s:%s", hour, minute, "00");
                        // Rejects an end that is not strictly after the start. Example: start
                        // "09:00:00" and a pick of 08:30 give "08:30:00", which is earlier, so a
                        // toast shows and endTime is kept.
                        if (startTime != null && DateUtils.getMillTime(startTime, "HH:mm:ss") >= DateUtils.getMillTime(pickedEndTime, "HH:mm:ss")) {
                            showToast("起始时间必须小于结束时间");
                        } else {
                            endTime = pickedEndTime;
                            pushOrderTvEndTime.setText(endTime);
                        }
                    }
                });
                break;
            case R.id.auto_buy_switchIsAuto:
                // The switch is toggled by hand here, and the 是/否 label is kept in step with it.
                if (autoBuySwitchIsAuto.isSwitchOpen()) {
                    autoBuySwitchIsAuto.closeSwitch();
                    pushOrderIsPush.setText("否");
                } else {
                    autoBuySwitchIsAuto.openSwitch();
                    pushOrderIsPush.setText("是");
                }
                break;
            case R.id.common_tv_city:
                // "push_city" is passed as the request tag; the Event subscriber reacts only to
                // events with that tag.
                Bundle bundle = new Bundle();
                bundle.putSerializable("city", "push_city");
                startActivity(CityPickerActivity.class, bundle);
                break;
            case R.id.common_tv_price:
                new PickerViewUtils().setLoanPrice(PushOrderAct.this, new PickerViewUtils.onPickerViewClick() {
                    @Override
                    public void onPickerViewClick(String price1, String type, String price2) {
                        // The picker's middle argument is placed between the two values in the
                        // label only. The values themselves go into the pair in place.
                        loanPrice[0] = price1;
                        loanPrice[1] = price2;
                        commonTvPrice.setText(String.format("%s%s%s万元", price1, type, price2));
                    }
                });
                break;
            case R.id.common_tv_term:
                new PickerViewUtils().setLoanTerm(PushOrderAct.this, new PickerViewUtils.onPickerViewClick() {
                    @Override
                    public void onPickerViewClick(String term1, String type, String term2) {
                        // Same in-place update for the loan term pair, labeled in months.
                        loanTerm[0] = term1;
                        loanTerm[1] = term2;
                        commonTvTerm.setText(String.format("%s%s%s个月", term1, type, term2));
                    }
                });
                break;
            case R.id.common_tv_salary:
                new PickerViewUtils().setSalary(PushOrderAct.this, new PickerViewUtils.onPickerViewClick() {
                    @Override
                    public void onPickerViewClick(String salary1, String type, String salary2) {
                        // Same in-place update for the monthly income pair, labeled in yuan.
                        monthSalary[0] = salary1;
                        monthSalary[1] = salary2;
                        commonTvSalary.setText(String.format("%s%s%s元", salary1, type, salary2));
                    }
                });
                break;
        }
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void requestSuccess(APIResult result) {
        // Posted sticky so a subscriber that registers later still receives the refresh signal;
        // the activity then closes.
        showToast("保存成功");
        EventBus.getDefault().postSticky(new EventBean("select_list",""));
        finish();
    }

    @Override
    public void requestFail(String msg) {

    }

    /**
     * As a sticky subscriber on the main thread, this also receives the latest sticky EventBean
     * when it registers. Events with other tags are ignored, and the tag must not be null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Event(EventBean messageEvent) {
        if (messageEvent.getTag().equals("push_city")) {
            City city = (City)messageEvent.getObject();
            // The event's object must be a City; its zone id becomes the city id sent on save.
            cityId =city.getZone_id();
            commonTvCity.setText(city.getZone_name());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to pair with the registration in initEventAndData, so the bus stops
        // delivering events to this closed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
