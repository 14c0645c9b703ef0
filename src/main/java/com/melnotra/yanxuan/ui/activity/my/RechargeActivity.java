/*
 * Shows the user's coin balance and a list of recharge amounts, and opens PaymentActivity for a
 * chosen amount or for a pending unpaid order. initUI sends the list request through the
 * presenter; requestListSuccess fills the adapter with the reply, and reload sends the request
 * again. onResume re-reads the cached user from SpUtils every time the screen returns. A non-zero
 * wait_pay_id shows a card with a payment link, and item clicks also use that cached user. Clicks
 * on two header texts open the spending and recharge record screens.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.Utils;
import com.ixtetix.sdk.widgets.NoSrollView.NoScrollRecyclerView;
import com.melnotra.yanxuan.Bean.my.PayPriceListBean;
import com.melnotra.yanxuan.Bean.my.UserBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.my.PayRechargeContract;
import com.melnotra.yanxuan.presenter.my.PayRechargePresenter;
import com.melnotra.yanxuan.ui.adapter.my.RechargeAdapter;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** 充值严选币 */

public class RechargeActivity
        extends BaseRootMVPActivity<PayRechargeContract.PayRechargePresenter, PayRechargeContract.IPayRechargeModel> {
    @BindView(R.id.txt_recharge_money)
    TextView txtRechargeMoney;
    @BindView(R.id.txt_recharge_expenditure)
    TextView txtRechargeExpenditure;
    @BindView(R.id.txt_recharge_payment)
    TextView txtRechargePayment;
    @BindView(R.id.recyclerView_recharge)
    NoScrollRecyclerView recyclerViewRecharge;
    @BindView(R.id.txt_recharge)
    TextView txtRecharge;
    @BindView(R.id.cardView_recharge)
    CardView cardViewRecharge;
    @BindView(R.id.ll_recharge_first)
    LinearLayout llRechargeFirst;
    @BindView(R.id.ll_recharge_auth)
    LinearLayout llRechargeAuth;
    /**
     * Latest list from the server, also handed to the adapter as its data.
     */
    private List<PayPriceListBean> payPriceListBeanList;
    private List<String> mData;
    RechargeAdapter adapter;
    /**
     * Refreshed on each onResume; while it is null, item clicks start no payment.
     */
    UserBean userBean;

    @Override
    @NonNull
    public BasePresenter initPresenter() {
        return PayRechargePresenter.newInstance();
    }

    @Override
    public void reload() {
        super.reload();
        // Re-requests the price list, for example after showNetworkError has switched to the error
        // view.
        getPayRechargeList();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        userBean = new UserBean();
        // The fresh UserBean is replaced at once by the cached copy, which can be null, as the
        // check below handles.
        userBean = SpUtils.getObject("user_bean", UserBean.class);
        if (userBean != null) {
            // A non-zero wait_pay_id shows the unpaid card; zero hides it.
            if (userBean.getWait_pay_id() != 0) {
                initUnPaid();
            } else {
                cardViewRecharge.setVisibility(View.GONE);
            }
            // The balance comes from the cached user's coin field, not from this screen's request.
            txtRechargeMoney.setText(String.valueOf(userBean.getCoin()));
        }
    }

    @Override
    protected void initUI() {
        // Starts the list request; the reply is handled in requestListSuccess.
        getPayRechargeList();
        recyclerViewRecharge.setFocusable(false);
        recyclerViewRecharge.setLayoutManager(new LinearLayoutManager(this));

        // Starts with no data; setNewData in requestListSuccess fills it.
        adapter = new RechargeAdapter(null);
        recyclerViewRecharge.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 点击Item事件
                FileUtils.saveDataToFile(mContext, Utils.mapToJson(String.valueOf(67 + position)));

                PayPriceListBean payPriceListBean = (PayPriceListBean) adapter.getItem(position);
                if (userBean != null) {
                    // A pending order takes priority: the payment uses money 0 and that order's id
                    // and ignores the clicked amount; with no pending order, the clicked item's
                    // money is sent with an empty id.
                    if (userBean.getWait_pay_id() != 0) {
                        startPay(0, userBean.getWait_pay_id() + "");
                    } else {
                        startPay(payPriceListBean.getMoney(), "");
                    }
                }
            }
        });

    }

    /**
     * Every payment opened from this screen passes money, id and an empty coupon_id; callers send
     * either an amount with an empty id or 0 with the pending order id.
     */
    private void startPay(int money, String id) {
        Bundle bundle = new Bundle();
        bundle.putInt("money", money);
        bundle.putString("id", id);
        bundle.putString("coupon_id", "");
        startActivity(PaymentActivity.class, bundle);
    }

    @Override
    protected String getTextTitle() {
        return "充值严选币";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    /**
     * Shows the unpaid card and turns the last four characters of the me_ub_paid string into an
     * underlined link in color_ff7862; the span range assumes the string has at least four
     * characters.
     */
    private void initUnPaid() {
        FileUtils.saveDataToFile(mContext, Utils.mapToJson("66"));
        cardViewRecharge.setVisibility(View.VISIBLE);
        SpannableString spanText = new SpannableString(getString(R.string.me_ub_paid));
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_ff7862));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putInt("money", 0);
                // userBean is read at click time, so the id comes from the user cached at the most
                // recent onResume.
                bundle.putString("id", userBean.getWait_pay_id() + "");
                bundle.putString("coupon_id", "");
                startActivity(PaymentActivity.class, bundle);
            }
        }, spanText.length() - 4, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the background that LinkMovementMethod would draw over the
        // pressed span.
        txtRecharge.setHighlightColor(Color.TRANSPARENT);
        txtRecharge.setText(spanText);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
        txtRecharge.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void getPayRechargeList() {
        showLoading();
        Map<String, String> hashMap = new TreeMap<>();
        hashMap.clear();
        // The only parameter is the stored access_token, or an empty string if none is saved.
        hashMap.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.payRechargeList(hashMap);
    }


    /**
     * More ids are bound than handled; clicks on any view other than the two record texts fall to
     * default and do nothing.
     */
    @OnClick({R.id.txt_recharge_expenditure, R.id.txt_recharge_payment, R.id.txt_recharge, R.id.ll_recharge_first, R.id.ll_recharge_auth, R.id.txt_recharge_money, R.id.cardView_recharge, R.id.recyclerView_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_recharge_expenditure:
                //支出明细
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("65"));
                startActivity(ExpenditureRecordActivity.class);
                break;
            case R.id.txt_recharge_payment:
                //充币记录
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("64"));
                startActivity(PaymentRecordActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isGoTitle() {
        return false;
    }

    @Override
    public void requestFail(String msg) {

    }

    @Override
    public void showNetworkError() {
        showError();
    }

    @Override
    public void requestListSuccess(APIResultList result) {
        super.requestListSuccess(result);
        try {
            // If the list contents do not match the expected type, the ClassCastException is
            // logged and the error view is shown; otherwise showNormal ends the loading state
            // started in getPayRechargeList.
            payPriceListBeanList = result.getData().getList();
            adapter.setNewData(payPriceListBeanList);

            showNormal();
        } catch (ClassCastException exception) {
            LogUtils.e(exception.getMessage());
            showError();
        }
    }
}
