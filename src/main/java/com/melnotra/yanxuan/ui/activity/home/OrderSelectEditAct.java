/*
 * Runs a form screen that creates or edits one order-selection setting. The setting has a title, a
 * city, loan amount, loan term and monthly income ranges, and two multi-choice groups for customer
 * identity and qualification. initUI checks the intent extras. With no extras it asks the
 * presenter for config data, and requestSuccess passes that data to addSelectData. With extras it
 * fills the form from the serialized "ordinarySet" bean through initreponseData. The right title
 * button builds a TreeMap from the form for saveOrdinaryEdit. A sticky EventBus event returns the
 * chosen city, and picker callbacks overwrite the shared range arrays.
 */
package com.melnotra.yanxuan.ui.activity.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.StringUtils;
import com.ixtetix.sdk.utils.Utils;
import com.melnotra.yanxuan.AppApplication;
import com.melnotra.yanxuan.Bean.EventBean;
import com.melnotra.yanxuan.Bean.home.ConfigDataBean;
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

public class OrderSelectEditAct extends BaseRootMVPActivity<OrderSelectionEditorContact.OrderSelectionEditorPresenter,
        OrderSelectionEditorContact.IOrderSelectionEditorModel> {

    @BindView(R.id.select_edit_name)
    EditText selectEditName;
    @BindView(R.id.common_tv_city)
    TextView commonTvCity;
    @BindView(R.id.common_tv_price)
    TextView commonTvPrice;
    @BindView(R.id.common_tv_term)
    TextView commonTvTerm;
    @BindView(R.id.common_tv_salary)
    TextView commonTvSalary;
    @BindView(R.id.auto_buy_tv_profession)
    TextView autoBuyTvProfession;
    @BindView(R.id.common_mulRg_customer_identity)
    MultiLineRadioGroup commonMulRgCustomerIdentity;
    @BindView(R.id.common_mulRg_customer_qualification)
    MultiLineRadioGroup commonMulRgCustomerQualification;
    /**
     * Each range array is a pair [start, end]. Both load paths fill it, and picker callbacks
     * overwrite it. onViewClicked writes into it, so it must exist before any picker is opened.
     */
    private String[] loanPrice;
    private String[] loanTerm;
    private String[] monthSalary;
    /**
     * Stays -1 in add mode. It holds the bean's id in edit mode, and only then are id and order
     * sent on save.
     */
    private int id = -1;//-1为新增，否则为编辑
    private SelectionList.OrdinarySetBean ordinarySetBean;
    /**
     * Holds the attribute list with an extra "无要求" entry at index 0. Index i here therefore
     * matches checkbox i of commonMulRgCustomerQualification, and onRightClickListener depends on
     * that alignment.
     */
    private List<SelectionList.CustomerAttributeBean> attributeBeans;
    private String customerIdentity;
    private String customerQualification;
    /**
     * Sent as customer_city. The city event replaces it.
     */
    private String cityId;
    private String startTime;
    private String endTime;


    /**
     * The isRegistered guard stops a second call from registering twice, and onDestroy
     * unregisters. The right title text "保存" (save) is shown in brown, and tapping it runs
     * onRightClickListener.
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

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Fills the form from a saved setting. A range label is written only when its end value is not
     * "0". For example, loan_end_money "0" leaves the price label unchanged, while loanPrice still
     * holds [start, "0"].
     */
    private void initreponseData(SelectionList.OrdinarySetBean ordinarySetBean) {

        id = ordinarySetBean.getId();
        cityId = ordinarySetBean.getCustomer_city().getId();
        selectEditName.setText(ordinarySetBean.getTitle());
        commonTvCity.setText(ordinarySetBean.getCustomer_city().getVal());
        loanPrice = new String[]{ordinarySetBean.getLoan_start_money(), ordinarySetBean.getLoan_end_money()};
        if (!"0".equals(ordinarySetBean.getLoan_end_money())) {
            commonTvPrice.setText(String.format("%s—%s万元", ordinarySetBean.getLoan_start_money(), ordinarySetBean.getLoan_end_money()));
        }
        loanTerm = new String[]{ordinarySetBean.getLoan_start_month(), ordinarySetBean.getLoan_end_month()};
        if (!"0".equals(ordinarySetBean.getLoan_end_month())) {
            commonTvTerm.setText(String.format("%s—%s个月", ordinarySetBean.getLoan_start_month(), ordinarySetBean.getLoan_end_month()));
        }
        if (!"0".equals(ordinarySetBean.getIncome_end_money())) {
            commonTvSalary.setText(String.format("%s—%s元", ordinarySetBean.getIncome_start_money(), ordinarySetBean.getIncome_end_money()));
        }
        monthSalary = new String[]{ordinarySetBean.getIncome_start_money(), ordinarySetBean.getIncome_end_money()};

        // Identity items whose check is "1" start checked. If the list is null or empty, only
        // setItemChecked(0) is called.
        List<SelectionList.CustomerWorkArrayBean> entities = ordinarySetBean.getCustomer_work_array();
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                commonMulRgCustomerIdentity.insert(i, entities.get(i).getVal());
                if ("1".equals(entities.get(i).getCheck())) {
                    commonMulRgCustomerIdentity.setItemChecked(i);
                }
            }
        } else {
            commonMulRgCustomerIdentity.setItemChecked(0);
        }

        // Prepends "无要求" to the bean's own list with check "2", so data never checks it.
        // stringBuffer only records whether any item had "1". If none did, item 0 is checked.
        attributeBeans = ordinarySetBean.getCustomer_attribute();
        StringBuffer stringBuffer = new StringBuffer();
        if (attributeBeans != null && attributeBeans.size() > 0) {
            SelectionList.CustomerAttributeBean customerAttributeBean = new SelectionList.CustomerAttributeBean();
            customerAttributeBean.setVal("无要求");
            customerAttributeBean.setCheck("2");//2 默认不勾选
            attributeBeans.add(0, customerAttributeBean);
            for (int i = 0; i < attributeBeans.size(); i++) {
                commonMulRgCustomerQualification.insert(i, attributeBeans.get(i).getVal());
                if ("1".equals(attributeBeans.get(i).getCheck())) {
                    commonMulRgCustomerQualification.setItemChecked(i);
                    stringBuffer.append(attributeBeans.get(i).getVal());
                }
            }
        }
        if (stringBuffer.length() < 1) {
            commonMulRgCustomerQualification.setItemChecked(0);
        }
    }

    /**
     * Sets up add mode. It resets id to -1 and reads the city from the stored "city" object. Each
     * range becomes "0","0", and the first item of each group is checked.
     */
    private void addSelectData(ConfigDataBean configDataBean) {

        id = -1;
        City city = SpUtils.getObject("city", City.class);
        cityId = city.getZone_id();
        commonTvCity.setText(city.getZone_name());

        loanPrice = new String[]{"0", "0"};
        loanTerm = new String[]{"0", "0",};
        monthSalary = new String[]{"0", "0"};
        List<SelectionList.CustomerWorkArrayBean> customeWorks = configDataBean.getCustomer_work();
        if (customeWorks != null && customeWorks.size() > 0) {
            for (int i = 0; i < customeWorks.size(); i++) {
                commonMulRgCustomerIdentity.insert(i, customeWorks.get(i).getVal());
                if (i == 0) {
                    commonMulRgCustomerIdentity.setItemChecked(0);
                }
            }
        }
        // Adds the same leading "无要求" entry as the edit path, which keeps checkbox index and
        // attributeBeans index aligned.
        attributeBeans = configDataBean.getCustomer_attribute();
        if (attributeBeans != null && attributeBeans.size() > 0) {
            SelectionList.CustomerAttributeBean customerAttributeBean = new SelectionList.CustomerAttributeBean();
            customerAttributeBean.setVal("无要求");
            customerAttributeBean.setCheck("2");//2 默认不勾选
            attributeBeans.add(0, customerAttributeBean);
            for (int i = 0; i < attributeBeans.size(); i++) {
                commonMulRgCustomerQualification.insert(i, attributeBeans.get(i).getVal());
                if (i == 0) {
                    commonMulRgCustomerQualification.setItemChecked(0);
                }
            }
        }

    }

    @Override
    protected void initUI() {

        // Keeps item 0 ("不限", unlimited) exclusive. Checking it clears the others, and checking
        // any other item unchecks it. If nothing is left checked, item 0 is checked again.
        // Example: 0 is checked and the user checks 2, so only 2 stays checked. The user then
        // unchecks 2, the group is empty, and 0 returns.
        commonMulRgCustomerIdentity.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckedChangedListener() {
            @Override
            public void onItemChecked(MultiLineRadioGroup group, int position, boolean isChecked) {
                if (position == 0) {//不限
                    if (isChecked) {
                        group.clearChecked();//先清除再设置不限
                        group.setItemChecked(0);
                    } else {
                        group.setItemNOChecked(0);
                    }
                } else {
                    group.setItemNOChecked(0);//0代表不限
                }
                if (group.getCheckedValues() == null || group.getCheckedValues().size() == 0) {
                    group.setItemChecked(0);
                }
            }
        });

        // Applies the same exclusive rule to qualifications, where item 0 is the inserted "无要求"
        // entry.
        commonMulRgCustomerQualification.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckedChangedListener() {
            @Override
            public void onItemChecked(MultiLineRadioGroup group, int position, boolean isChecked) {
                if (position == 0) {//不限
                    if (isChecked) {
                        group.clearChecked();//先清除再设置不限
                        group.setItemChecked(0);
                    } else {
                        group.setItemNOChecked(0);
                    }
                } else {
                    group.setItemNOChecked(0);//0代表不限
                }
                if (group.getCheckedValues() == null || group.getCheckedValues().size() == 0) {
                    group.setItemChecked(0);
                }
            }
        });

        // Without extras the form stays empty until the config result reaches requestSuccess. With
        // extras it is filled immediately.
        if (getIntent().getExtras() == null) {
            mPresenter.getConfigData();
        } else {
            ordinarySetBean = (SelectionList.OrdinarySetBean) getIntent().getExtras().getSerializable("ordinarySet");
            initreponseData(ordinarySetBean);
        }


    }

    /**
     * Sends nothing and shows a toast if the title is empty or if Utils.isOnlyChinese rejects it.
     * A TreeMap keeps the parameters sorted by key.
     */
    @Override
    public void onRightClickListener() {
        super.onRightClickListener();
        Map param = new TreeMap<>();

        if (StringUtils.isEmpty(selectEditName.getText().toString())) {
            showToast("标题不能为空");
        } else if (!Utils.isOnlyChinese(selectEditName.getText().toString())) {
            showToast("标题只能为中文");
        } else {
            param.put("title", selectEditName.getText());
            // Joins the indices of the checked identity boxes with commas and then drops the
            // trailing comma. For example, boxes 1 and 3 give "1,3," and then "1,3". Index 0 is
            // included when unlimited is checked.
            StringBuffer customer_work = new StringBuffer();
            int i = 0;
            while ((commonMulRgCustomerIdentity.getViewList() != null) && (i < commonMulRgCustomerIdentity.getViewList().size())) {
                if (commonMulRgCustomerIdentity.getViewList().get(i).isChecked()) {
                    customer_work.append(i + ",");
                }
                i++;
            }
            if (cityId != null)
            param.put("customer_city", cityId);

            if (customer_work.length() > 0) {
                param.put("customer_work", customer_work.substring(0, customer_work.length() - 1).toString());
            }

            // Uses each attribute's title as the key. When box 0 is checked, every real attribute
            // (index 1 and up) gets "2". Each box i>0 also puts "1" if checked or "2" if not. The
            // listener clears the others when 0 is checked, so these puts repeat "2".
            List<CheckBox> checkBoxes = commonMulRgCustomerQualification.getViewList();
            if (checkBoxes != null) {
                for (i = 0; i < checkBoxes.size(); i++) {
                    if (i == 0) {
                        if (checkBoxes.get(i).isChecked()) {
                            for (int j = 1; j < attributeBeans.size(); j++) {
                                param.put(attributeBeans.get(j).getTitle(), "2");
                            }
                        }

                    } else {
                        if (checkBoxes.get(i).isChecked()) {
                            param.put(attributeBeans.get(i).getTitle(), "1");
                        } else {
                            param.put(attributeBeans.get(i).getTitle(), "2");
                        }
                    }
                }
            }

            // Sends id and order only in edit mode. Add mode sends neither.
            if (id != -1) {
                param.put("id", id);
                param.put("order", ordinarySetBean.getOrder());
            }

            // Sends the range values as stored. In add mode they stay "0" unless a picker was
            // used.
            param.put("loan_start_money", loanPrice[0]);
            param.put("loan_end_money", loanPrice[1]);
            param.put("loan_start_month", loanTerm[0]);
            param.put("loan_end_month", loanTerm[1]);
            param.put("income_start_money", monthSalary[0]);
            param.put("income_end_money", monthSalary[1]);
            // Sends the stored access_token, or "" if none is saved.
            param.put("access_token", SpUtils.getString(mContext, "access_token", ""));

            mPresenter.saveOrdinaryEdit(param);
        }
    }


    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return OrderSelectionEditorPresenter.newInstance();
    }


    @Override
    public void showNetworkError() {

    }

    @Override
    public void showWaitDialog(String waitMsg) {

    }

    @Override
    public void hideWaitDialog() {

    }


    /**
     * Treats a ConfigDataBean result as the add-mode form data. Any other result counts as a
     * finished save: it posts sticky "select_list" and "update_tip" events, shows the save toast,
     * stores "isLoadData" as "1" and closes the screen.
     */
    @Override
    public void requestSuccess(APIResult apiResult) {

        if (apiResult.getData() instanceof ConfigDataBean) {
            ConfigDataBean configDataBean = (ConfigDataBean) apiResult.getData();
            addSelectData(configDataBean);
        } else {
            EventBus.getDefault().postSticky(new EventBean("select_list", ""));
            EventBus.getDefault().postSticky(new EventBean("update_tip", ""));
            showToast("保存成功");
            SpUtils.putString(AppApplication.getInstance(), "isLoadData", "1");
            finish();
        }
    }

    @Override
    public void requestFail(String code) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_select_edit;
    }

    /**
     * The city label opens CityPickerActivity with the tag "ordinary_edit_city", the tag that
     * Event checks for. In each picker callback, item1 becomes the range start and item3 the end,
     * and item2 appears only in the label. For example, item1 "5" and item3 "10" give loanPrice
     * ["5","10"].
     */
    @OnClick({R.id.common_tv_city, R.id.common_tv_price, R.id.common_tv_term, R.id.common_tv_salary})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_tv_city:
                Bundle bundle = new Bundle();
                bundle.putSerializable("city", "ordinary_edit_city");
                startActivity(CityPickerActivity.class, bundle);
                break;
            case R.id.common_tv_price:
                new PickerViewUtils().setLoanPrice(this, new PickerViewUtils.onPickerViewClick() {
                    @Override
                    public void onPickerViewClick(String item1, String item2, String item3) {
                        loanPrice[0] = item1;
                        loanPrice[1] = item3;
                        commonTvPrice.setText(String.format("%s%s%s万", item1, item2, item3));
                    }
                });
                break;
            case R.id.common_tv_term:
                new PickerViewUtils().setLoanTerm(this, new PickerViewUtils.onPickerViewClick() {
                    @Override
                    public void onPickerViewClick(String item1, String item2, String item3) {
                        loanTerm[0] = item1;
                        loanTerm[1] = item3;
                        commonTvTerm.setText(String.format("%s%s%s个月", item1, item2, item3));
                    }
                });
                break;
            case R.id.common_tv_salary:
                new PickerViewUtils().setSalary(this, new PickerViewUtils.onPickerViewClick() {
                    @Override
                    public void onPickerViewClick(String item1, String item2, String item3) {
                        monthSalary[0] = item1;
                        monthSalary[1] = item3;
                        commonTvSalary.setText(String.format("%s%s%s元", item1, item2, item3));
                    }
                });
                break;
            default:
        }
    }


    /**
     * Runs on the main thread and handles only the "ordinary_edit_city" tag. Because the
     * subscription is sticky, registering also delivers the latest posted sticky EventBean, so a
     * city posted earlier can apply here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(EventBean messageEvent) {
        if (messageEvent.getTag().equals("ordinary_edit_city")) {
            City city = (City) messageEvent.getObject();
            cityId = city.getZone_id();
            commonTvCity.setText(city.getZone_name());
        }
    }

    @Override
    protected String getTextTitle() {
        return getResources().getString(R.string.order_select_edit_title);
    }

    @Override
    public boolean isGoTitle() {
        return false;
    }

    /**
     * Unregisters so the bus no longer holds this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
