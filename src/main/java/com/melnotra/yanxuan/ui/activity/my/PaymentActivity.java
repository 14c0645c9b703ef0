/*
 * Pays for an item identified by the intent's id, with a chosen payment channel and an optional
 * coupon. initUI registers for EventBus and asks the presenter for the coupon and amount data.
 * requestSuccess handles both replies by the type of the result data: UserCoupon fills the
 * amounts, and PayInfoBean hands the returned charge object to Pingpp. Submitting validates the
 * entered amount against the unpaid sum, then builds a SHA-1-signed request. The Pingpp result
 * comes back in onActivityResult and is mapped to a status code for PaymentStatusActivity. A
 * coupon picked elsewhere arrives as a sticky EventBus event.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.utils.GsonQuick;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.Sha1Util;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.Utils;
import com.melnotra.yanxuan.Bean.EventBean;
import com.melnotra.yanxuan.Bean.my.PayInfoBean;
import com.melnotra.yanxuan.Bean.my.UserCoupon;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.my.PaymentContract;
import com.melnotra.yanxuan.presenter.my.PaymentPresenter;
import com.melnotra.yanxuan.ui.widgets.view.BaseEditText;
import com.pingplusplus.android.Pingpp;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentActivity extends BaseRootMVPActivity<PaymentContract.PaymentPresenter, PaymentContract.IPaymentModel> {

    @BindView(R.id.txt_payment)
    TextView txtPayment;
    @BindView(R.id.txt_unpaid_pay)
    TextView txtUnpaidPay;
    @BindView(R.id.ll_pay_use_coupons)
    LinearLayout llPayUseCoupons;
    @BindView(R.id.btn_bottom_submit)
    Button btnBottomSubmit;
    @BindView(R.id.txt_pay_money)
    BaseEditText txtPayMoney;
    @BindView(R.id.txt_use_coupons)
    TextView txtUseCoupons;
    @BindView(R.id.payment_choice_weixin_view)
    RadioButton paymentChoiceWeixinView;
    @BindView(R.id.ll_pay_weichat)
    LinearLayout llPayWeichat;
    @BindView(R.id.payment_choice_zhifubao_view)
    RadioButton paymentChoiceZhifubaoView;
    @BindView(R.id.ll_pay_zhifubao)
    LinearLayout llPayZhifubao;
    @BindView(R.id.payment_choice_jd_view)
    RadioButton paymentChoiceJdView;
    @BindView(R.id.ll_pay_jd)
    LinearLayout llPayJd;
    @BindView(R.id.payment_choice_un_view)
    RadioButton paymentChoiceUnView;
    @BindView(R.id.ll_pay_un)
    LinearLayout llPayUn;
    @BindView(R.id.txt_already_payment)
    TextView txtAlreadyPayment;
    @BindView(R.id.recyclerView_payment)
    RecyclerView recyclerViewPayment;
    @BindView(R.id.divider_view)
    View dividerView;
    /**
     * Amount from the intent; 0 means it is left out of the coupon request.
     */
    int money;
    private String id = "";
    private String coupon_id = "";
    /**
     * Charge object from the server, serialized to JSON for Pingpp.createPayment.
     */
    private Object pingpp;
    //支付类型
    private int pay_type = 1;
    private String order_num;
    private UserCoupon.MoneyBean moneyBean;
    private UserCoupon.CouponBean couponBean;
    /**
     * Unpaid amount, computed as total minus already paid; it is the upper bound for the entered
     * amount.
     */
    private int unMoney;
    private int totalMoney;
    /**
     * Id of the coupon in use, or "" when none; unlike coupon_id from the intent, this one is sent
     * with the payment request.
     */
    private String couponId = "";

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return new PaymentPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            money = bundle.getInt("money");
            // Without an "id" extra this is null, whereas coupon_id falls back to "".
            id = bundle.getString("id");
            coupon_id = bundle.getString("coupon_id", "");

        }

    }

    @Override
    protected void initUI() {
        // EventBus throws if the same subscriber registers twice, hence the guard; registering
        // also delivers any pending sticky event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getPayData();
        btnBottomSubmit.setText("确认支付");
        paymentChoiceWeixinView.setChecked(true);
        // Puts the cursor after any text already in the amount field.
        txtPayMoney.setSelection(txtPayMoney.getText().length());
    }

    /**
     * A sticky event tagged "coupons_pay" carries the chosen coupon. It updates the coupon row and
     * couponId, then closes MyCouponsActivity. Because the event is sticky, it is received even if
     * it was posted before this screen registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(EventBean messageEvent) {
        if ("coupons_pay".equals(messageEvent.getTag())) {
            couponBean = (UserCoupon.CouponBean) messageEvent.getObject();
            setCouponBean(couponBean);
            ActivityUtils.finishActivity(MyCouponsActivity.class, false);
        }
    }

    @Override
    protected String getTextTitle() {
        return "支付";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public boolean isGoTitle() {
        return false;
    }

    @OnClick({R.id.txt_pay_money, R.id.btn_bottom_submit, R.id.ll_pay_weichat, R.id.ll_pay_zhifubao, R.id.ll_pay_use_coupons
            , R.id.ll_pay_jd, R.id.ll_pay_un
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom_submit:
                // Empty input asks for an amount, and all zeros ("0", "000") is rejected as not
                // above 0. Anything else is parsed and must lie between 0 and unMoney; for
                // example, with unMoney 70, "80" is refused and "50" is submitted.
                String pauMoney = txtPayMoney.getText().toString();
                if (pauMoney == null || "".equals(pauMoney)) {
                    showToast("支付金额不能为空");
                } else if (!pauMoney.matches("0+")) {
                    if (Integer.parseInt(pauMoney) < 0 || Integer.parseInt(pauMoney) > unMoney) {
                        showToast("支付金额不能大于购买币数");
                    } else {
                        getPaymentId(pauMoney);
                    }
                } else {
                    showToast("支付金额需大于0");
                }
                break;
            case R.id.ll_pay_use_coupons:
                // Does nothing until the coupon data has loaded; setCouponBean also disables this
                // row when there is no usable coupon.
                if (couponBean == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("money", couponBean.getMoney());
                startActivity(MyCouponsActivity.class, bundle);
                break;
            case R.id.ll_pay_weichat:
                paymentChoiceWeixinView.setChecked(true);
                pay_type = 1;
                break;
            case R.id.ll_pay_zhifubao:
                paymentChoiceZhifubaoView.setChecked(true);
                pay_type = 4;
                break;
            case R.id.ll_pay_jd:
                paymentChoiceJdView.setChecked(true);
                pay_type = 2;
                break;
            case R.id.ll_pay_un:
                paymentChoiceUnView.setChecked(true);
                pay_type = 3;
                break;
        }
    }

    /**
     * Fetches coupon and amount data; the reply arrives in requestSuccess as a UserCoupon.
     */
    private void getPayData() {
        showLoading();
        Map<String, String> hashMap = new TreeMap<>();
        hashMap.clear();
        if (money != 0) {
            hashMap.put("money", money + "");
        }
        hashMap.put("id", id);
        hashMap.put("coupon_id", coupon_id);
        hashMap.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.getUserCoupons(hashMap);

    }

    private void getPaymentId(String payMoney) {
        showLoading();
        // The TreeMap gives its entries in sorted key order (coupon_id, id, noncestr, pay_type,
        // real_money, secret, timestamp, total_money), which is the order the link string is built
        // from before hashing.
        Map<String, String> hashMapId = new TreeMap<>();
        hashMapId.clear();
        hashMapId.put("secret", "YOUR_PAYMENT_SECRET");
        hashMapId.put("total_money", totalMoney + "");
        hashMapId.put("real_money", payMoney);
        hashMapId.put("pay_type", pay_type + "");
        hashMapId.put("coupon_id", couponId + "");
        hashMapId.put("id", id);
        hashMapId.put("noncestr", Utils.getRandomCode(16, 6));
        // Seconds rather than milliseconds, for example 12345 ms becomes 12.
        hashMapId.put("timestamp", "" + TimeUtils.getNowMills() / 1000);
        hashMapId.put("signature", Sha1Util.getSha1(Utils.createLinkStringByGet(hashMapId)));
        // The secret takes part in the signature but is removed before sending; access_token is
        // added afterwards, so it is not covered by the signature.
        hashMapId.remove("secret");
        LogUtils.d("Values after remove: " + hashMapId);
        hashMapId.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.getPayId(hashMapId);
    }

    @Override
    public void showNetworkError() {
        showError();
    }

    @Override
    public void requestSuccess(APIResult result) {
        showNormal();
        // Both presenter requests report here, so the data's type decides which flow continues.
        if (result.getData() instanceof PayInfoBean) {

            PayInfoBean infoBean = (PayInfoBean) result.getData();
            pingpp = infoBean.getPingpp();
            order_num = infoBean.getOrder_num();
            // The order number is kept in preferences under "order_num" after the payment starts.
            SpUtils.putString(mContext, "order_num", order_num);
            Pingpp.createPayment(PaymentActivity.this, GsonQuick.toJsonFromBean(pingpp));
        } else if (result.getData() instanceof UserCoupon) {
            UserCoupon userCoupon = (UserCoupon) result.getData();
            setCouponsData(userCoupon);
        }


    }

    /**
     * With total 100 and already paid 30, unMoney is 70. The label reads "需要支付70元" and the amount
     * field is prefilled with 70. When nothing has been paid yet, the already-paid line and its
     * divider are hidden.
     */
    private void setCouponsData(UserCoupon userCoupon) {
        couponBean = userCoupon.getCoupon();
        moneyBean = userCoupon.getMoney();
        setCouponBean(couponBean);
        if (moneyBean != null) {
            totalMoney = moneyBean.getTotal_money();
            unMoney = totalMoney - moneyBean.getAlready_money();
            txtPayment.setText(moneyBean.getCoin() + "");
            txtUnpaidPay.setText("需要支付" + unMoney + "元");
            txtPayMoney.setText(unMoney + "");
            if (moneyBean.getAlready_money() == 0) {
                txtAlreadyPayment.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            } else {
                txtAlreadyPayment.setText("已付" + moneyBean.getAlready_money() + "元");
            }
        }
    }

    /**
     * A null coupon changes nothing. Id 0 means no coupon: couponId is cleared, the text is greyed
     * and the row stops responding to clicks.
     */
    private void setCouponBean(UserCoupon.CouponBean couponBean) {
        if (couponBean != null) {
            if (couponBean.getId() == 0) {
                couponId = "";
                txtUseCoupons.setText("您没有礼券可以使用");
                txtUseCoupons.setTextColor(getResources().getColor(R.color.color_c7c7c7));
                llPayUseCoupons.setClickable(false);
            } else {
                txtUseCoupons.setText("使用赠" + couponBean.getCoin() + "严选币礼券");
                couponId = String.valueOf(couponBean.getId());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only RESULT_OK opens the status page. success maps to "2", fail to "3", and cancel
            // and invalid to "4". Any other value keeps the default "2".
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String status = "2";
                if ("success".equals(result)) {
                    status = "2";
                } else if ("fail".equals(result)) {
                    status = "3";
                } else if ("cancel".equals(result)) {
                    status = "4";
                } else if ("invalid".equals(result)) {
                    status = "4";
                }
                Bundle bundle = new Bundle();
                bundle.putString("pay_status", status);
                startActivity(PaymentStatusActivity.class, bundle);
            }

            // Pingpp's error and extra messages are logged whenever extras exist, whatever the
            // result code.
            if (data != null && data.getExtras() != null) {
                String errorMsg = data.getExtras().getString("error_msg");
                LogUtils.e(errorMsg);
                String extraMsg = data.getExtras().getString("extra_msg");
                LogUtils.e(extraMsg);
            }
        }
    }


    @Override
    public void requestFail(String reason) {
        showNormal();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initUI so the destroyed activity no longer receives
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
