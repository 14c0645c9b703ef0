/*
 * Shows one customer's detail record, fetched by an id passed in the launching intent, and lets
 * the user add remarks and place a phone call. initUI or onNewIntent reads the id, getDataFromNet
 * asks the presenter for the record, and requestInfoSuccess fills the text views, the tag group
 * and a short remark list from the returned CustomDetailBean. Adding a remark runs from the dialog
 * to addRemark, then requestSuccess, then getRemark, which updates the visible list locally
 * instead of fetching again. mNewBeans holds the rows on screen, while mOrderBean.getContent()
 * holds the full list that the view-all dialog receives.
 */
package com.melnotra.yanxuan.ui.activity.home;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.global.RequestPermissionType;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.ixtetix.sdk.utils.Utils;
import com.melnotra.yanxuan.Bean.custom.ContentBean;
import com.melnotra.yanxuan.Bean.custom.CustomDetailBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.custom.CustomDetailContract;
import com.melnotra.yanxuan.presenter.custom.CustomeDetailPresenter;
import com.melnotra.yanxuan.ui.adapter.viewholder.CustomDetailRemarkHolder;
import com.melnotra.yanxuan.ui.widgets.dialog.custom.CustomAddRemarkDialog;
import com.melnotra.yanxuan.ui.widgets.dialog.custom.CustomRemarkDialog;
import com.melnotra.yanxuan.ui.widgets.view.MultiLineRadioGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BaseDetailAct extends BaseRootMVPActivity<CustomDetailContract.CustomDetailPresenter, CustomDetailContract.ICustomDetailModel> implements IGeneralBaseView, View.OnClickListener {

    @BindView(R.id.custom_detail_tv_name)
    TextView mTvName;
    @BindView(R.id.custom_detail_tv_price)
    TextView mTvPrice;
    @BindView(R.id.custom_detail_tv_price_tag)
    TextView mTvPriceTag;
    @BindView(R.id.custom_detail_tv_time)
    TextView mTvTime;
    @BindView(R.id.custom_detail_tv_money)
    TextView mTvMoney;
    @BindView(R.id.custom_detail_tv_date)
    TextView mTvDate;
    @BindView(R.id.custom_detail_tv_use)
    TextView mTvUse;
    @BindView(R.id.custom_detail_rg_type)
    MultiLineRadioGroup mTvType;
    @BindView(R.id.custom_detail_tv_city)
    TextView mTvCity;
    @BindView(R.id.custom_detail_tv_phone_city)
    TextView mTvPhoneCity;
    @BindView(R.id.custom_detail_tv_age)
    TextView mTvAge;
    @BindView(R.id.custom_detail_tv_profession)
    TextView mTvProfession;
    @BindView(R.id.custom_detail_tv_income)
    TextView mTvIncome;
    @BindView(R.id.custom_detail_tv_social_security)
    TextView mTvSocialSecurity;
    @BindView(R.id.custom_detail_remark_tv_house)
    TextView mTvHouse;
    @BindView(R.id.custom_detail_remark_tv_car)
    TextView mTvCar;
    @BindView(R.id.custom_detail_tv_accumulation_fund)
    TextView mTvAccumulationFund;
    @BindView(R.id.custom_detail_remark_tv_credit)
    TextView mTvCredit;
    @BindView(R.id.custom_detail_view_remark)
    View mViewRemark;
    @BindView(R.id.custom_detail_tv_add_remark)
    TextView mTvAddRemark;
    @BindView(R.id.custom_detail_remark_tv_loan_ant)
    TextView mTvLoanAnt;
    @BindView(R.id.custom_detail_remark_tv_loan_particle)
    TextView mTvLoanParticle;
    @BindView(R.id.custom_detail_tv_call)
    TextView mTvCall;
    @BindView(R.id.custom_detail_view_type)
    View mViewType;
    @BindView(R.id.custom_detail_sv_all_content)
    View mViewAllContent;
    @BindView(R.id.custom_detail_rv_remark_content)
    LinearLayout mViewRemarkContent;

    /**
     * Last record received; null until the first successful detail response, and getRemark and the
     * call flow read it after that.
     */
    private CustomDetailBean mOrderBean;
    //默认显示五条备注
    private final int KMaxRemark = 5;
    /**
     * Remarks currently rendered, at most KMaxRemark entries; when the full list has more, the
     * last entry is a marked copy.
     */
    private List<ContentBean> mNewBeans;
    /**
     * Text of the remark just submitted, kept until requestSuccess so that getRemark can build the
     * local entry.
     */
    private String mRemarkStr;

    @Override
    public boolean isGoTitle() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_base_detail;
    }

    /**
     * Id read from the "data" extra; it is sent as "id" when loading and as "order_id" when adding
     * a remark.
     */
    private String customerOrderId;

    @Override
    protected void initData() {
        super.initData();
        mNewBeans = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        // Without extras the error state is shown, but getDataFromNet below still runs with
        // whatever id is currently held.
        if (getIntent() != null && getIntent().getExtras() != null) {
            customerOrderId = getIntent().getExtras().getString("data");
        } else {
            showError();
        }
        //获取相关数据
        getDataFromNet();
        //点击事件
        mTvCall.setOnClickListener(this);
        mTvAddRemark.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent, so the extras check below
        // reads the new customer's id.
        setIntent(intent);
        if (getIntent() != null && getIntent().getExtras() != null) {
            customerOrderId = getIntent().getExtras().getString("data");
        } else {
            showError();
        }
        // 换成新客户：清掉上一位的标签和备注后重新加载
        mTvType.removeAllViews();
        mNewBeans.clear();
        getDataFromNet();
    }

    @Override
    protected String getTextTitle() {
        return "客户详情";
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return CustomeDetailPresenter.newInstance();
    }

    @Override
    public void showNetworkError() {
        showError();
    }

    @Override
    public void reload() {
        super.reload();
        getDataFromNet();
    }


    /**
     * Inserts the just-added remark at the top of both lists and re-renders, keeping the visible
     * list at five or fewer with the fifth marked. With five shown, the first block drops the
     * fifth and replaces the fourth with a marked copy, leaving four; the insert makes five, and
     * the second block marks the fifth again. With four shown, the first block is skipped, the
     * insert makes five and the fifth is marked. With three shown, the result is four and nothing
     * is marked.
     */
    private void getRemark() {
        mViewRemark.setVisibility(View.VISIBLE);
        //已显示满五条时，去掉最后一条，并把新的最后一条标记为查看全部
        if (mNewBeans.size() >= KMaxRemark) {
            mNewBeans.remove(mNewBeans.size() - 1);
            ContentBean lastBean = mNewBeans.get(mNewBeans.size() - 1);
            mNewBeans.remove(mNewBeans.size() - 1);
            mNewBeans.add(changeBean(lastBean));
        }
        ContentBean contentBean = new ContentBean();
        contentBean.setTime("1分钟前");
        contentBean.setContent(mRemarkStr);
        mNewBeans.add(0,contentBean);
        // Also added to the full list, so the view-all dialog, which receives this same list,
        // includes the new remark.
        mOrderBean.getContent().add(0,contentBean);
        //如果现有数据等于5，最后一条标记为查看全部
        if (mNewBeans.size() == KMaxRemark) {
            ContentBean lastBean = mNewBeans.get(KMaxRemark - 1);
            mNewBeans.remove(KMaxRemark - 1);
            mNewBeans.add(changeBean(lastBean));
        }
        addRemarkItem(mNewBeans,mOrderBean.getContent());
        mViewRemarkContent.invalidate();
    }

    @Override
    public void requestSuccess(APIResult result) {
        // Any success result here is treated as the remark having been saved; the detail is not
        // requested again.
        super.requestSuccess(result);
        //请求成功后刷新备注，不进行重新请求
        getRemark();
        ToastUtils.showToast("备注添加成功");
    }

    @Override
    public void requestInfoSuccess(APIResultInfo result) {
        // Payloads of any other type are ignored, so nothing on screen changes for them.
        if (result.getData().getInfo() instanceof CustomDetailBean) {
            //刷新数据
            showNormal();
            mOrderBean = (CustomDetailBean) result.getData().getInfo();
            mTvName.setText(mOrderBean.getUsername());
            mTvPrice.setText(mOrderBean.getPrice());
            mTvTime.setText(mOrderBean.getTime());
            mTvMoney.setText(mOrderBean.getMoney());
            mTvDate.setText(mOrderBean.getMonth());
            mTvUse.setText(mOrderBean.getUse_company());
            List<String> mTags = mOrderBean.getTags();
            // An empty tag list hides the whole tag section.
            if (mTags.size() <= 0) {
                mViewType.setVisibility(View.GONE);
            } else {
                mViewType.setVisibility(View.VISIBLE);
                mTvType.addAll(mTags);
            }
            // Remarks are rendered only when the record has at least one; otherwise the section is
            // hidden.
            if (mOrderBean.getContent().size() <= 0) {
                mViewRemark.setVisibility(View.GONE);
            } else {
                mViewRemark.setVisibility(View.VISIBLE);
                showRemark();
            }
            mTvCity.setText(mOrderBean.getCity());
            mTvPhoneCity.setText(mOrderBean.getMobile_area());
            mTvAge.setText(mOrderBean.getAge());
            mTvProfession.setText(mOrderBean.getType());
            mTvIncome.setText(mOrderBean.getSalary_bank_public());
            mTvSocialSecurity.setText(mOrderBean.getIs_security());
            mTvAccumulationFund.setText(mOrderBean.getIs_fund());
            mTvCredit.setText(mOrderBean.getCredit_card());
            mTvHouse.setText(mOrderBean.getHouse_type());
            mTvCar.setText(mOrderBean.getCar_type());
            mTvLoanAnt.setText(mOrderBean.getAlipay_loan_amount());
            mTvLoanParticle.setText(mOrderBean.getWeixin_loan_amount());
            mViewAllContent.setVisibility(View.VISIBLE);
            // Stored for requestPermissionSucess, which dials this number once the call permission
            // is granted.
            mPhone = mOrderBean.getMobile();
        }
    }

    @Override
    public void requestFail(String code) {

    }

    private void getDataFromNet() {
        showLoading();
        // A TreeMap iterates its keys in sorted order, here access_token then id; the token falls
        // back to an empty string when none is stored.
        Map<String, String> params = new TreeMap<>();
        params.put("id", customerOrderId);
        params.put("access_token", SpUtils.getString(this, "access_token", ""));
        mPresenter.getData(params);
    }

    /**
     * Submits a remark for the current order; the screen updates only when requestSuccess arrives.
     */
    private void addRemark(String content) {
        Map<String, String> params = new TreeMap<>();
        params.put("content", content);
        params.put("order_id", customerOrderId);
        params.put("access_token", SpUtils.getString(this, "access_token", ""));
        mPresenter.addRemark(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_detail_tv_call:
                // Dialing happens later, in requestPermissionSucess, using mPhone from the last
                // loaded record.
                requestPermission(Manifest.permission.CALL_PHONE);
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("45"));
                break;
            case R.id.custom_detail_tv_add_remark:
                FileUtils.saveDataToFile(mContext,Utils.mapToJson("44"));
                // 添加备注
                CustomAddRemarkDialog addRemarkDialog = new CustomAddRemarkDialog(this, new CustomAddRemarkDialog.IUpRemark() {
                    @Override
                    public void onUpRemark(String data) {
                        mRemarkStr = data;
                        addRemark(data);
                    }
                });
                addRemarkDialog.setCanceledOnTouchOutside(false);
                addRemarkDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public int onRequestCodePermissions() {
        return RequestPermissionType.REQUEST_CODE_ASK_CALL_PHONE;
    }

    private String mPhone;

    /**
     * Copies up to KMaxRemark remarks from the full list into mNewBeans, replacing the fifth with
     * a marked copy. Example: seven remarks give indices 0 to 3 as they are and index 4 as a copy
     * with last set, then the loop stops at 5; three remarks give all three, unmarked. It appends
     * rather than replaces, so mNewBeans must be empty before the call.
     */
    private void showRemark() {
        List<ContentBean> mTotleBeans = mOrderBean.getContent();
        //少于五条，正常显示
        //五条及以上，第五条显示查看全部
        for (int i = 0; i < mTotleBeans.size(); i++) {
            if (i == KMaxRemark) break;
            ContentBean contentBean = mTotleBeans.get(i);
            if (i == KMaxRemark - 1) {
                mNewBeans.add(changeBean(contentBean));
            }else{
                mNewBeans.add(contentBean);
            }
        }
        //创建子View
        addRemarkItem(mNewBeans,mTotleBeans);
    }

    /**
     * Builds a new bean with the same time and content and with last set, leaving the original in
     * the full list unmarked so the view-all dialog shows it without the flag.
     */
    private ContentBean changeBean(ContentBean contentBean) {
        ContentBean contentBean1 = new ContentBean();
        contentBean1.setTime(contentBean.getTime());
        contentBean1.setContent(contentBean.getContent());
        contentBean1.setLast(true);
        return contentBean1;
    }

    @Override
    public void requestPermissionSucess() {
        Utils.call(mPhone);
    }

    /**
     * Rebuilds the container from scratch: it removes every child, then inflates one row per shown
     * entry. The first row shows the first-tag marker and hides the other marker and the
     * connecting line; later rows do the opposite. A marked row shows a more control that opens a
     * dialog over totleData, the full list.
     */
    private void addRemarkItem(List<ContentBean> showData,List<ContentBean> totleData){
        mViewRemarkContent.removeAllViews();
        for (int i = 0; i < showData.size(); i++) {
            ContentBean item = showData.get(i);
            View view = getLayoutInflater().inflate(R.layout.act_base_detail_remark_item, null);
            //绑定ItemView
            CustomDetailRemarkHolder remarkHolder = new CustomDetailRemarkHolder(view);
            //判断当前位置
            if (i == 0) {
                remarkHolder.getViewFirstTag().setVisibility(View.VISIBLE);
                remarkHolder.getViewOtherTag().setVisibility(View.GONE);
                remarkHolder.getViewTagLine().setVisibility(View.GONE);
            } else {
                remarkHolder.getViewFirstTag().setVisibility(View.GONE);
                remarkHolder.getViewOtherTag().setVisibility(View.VISIBLE);
                remarkHolder.getViewTagLine().setVisibility(View.VISIBLE);
            }
            //最后一条显示查看全部
            if (item.isLast()) {
                remarkHolder.getTvMore().setVisibility(View.VISIBLE);
                remarkHolder.getTvMore().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileUtils.saveDataToFile(mContext,Utils.mapToJson("43"));
                        //查看全部
                        CustomRemarkDialog customRemarkDialog = new CustomRemarkDialog(BaseDetailAct.this,totleData);
                        customRemarkDialog.setCanceledOnTouchOutside(false);
                        customRemarkDialog.show();
                    }
                });
            } else {
                remarkHolder.getTvMore().setVisibility(View.GONE);
            }
            remarkHolder.getTvContent().setText(item.getContent());
            remarkHolder.getTvDate().setText(item.getTime());
            mViewRemarkContent.addView(view);
        }
    }

}
