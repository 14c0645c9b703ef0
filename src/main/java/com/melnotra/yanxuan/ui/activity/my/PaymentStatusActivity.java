/*
 * Shows the outcome of a payment. It asks PaymentStatusPresenter for the status of the order
 * number stored in preferences and, when a PayStatusBean comes back, chooses the image, texts,
 * link and button label for that case. The bottom button then either reopens PaymentActivity for
 * the unpaid rest or returns to MainActivity, using fields that the response set. A clickable link
 * below offers either a way back to recharging or a phone call, and the call goes through the base
 * class's permission request.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.Utils;
import com.melnotra.yanxuan.Bean.my.PayStatusBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.my.PaymentStatusContract;
import com.melnotra.yanxuan.presenter.my.PaymentStatusPresenter;
import com.melnotra.yanxuan.service.UserInfoService;
import com.melnotra.yanxuan.ui.activity.MainActivity;

import java.util.Map;
import java.util.TreeMap;

/**
 * @Desc :    支付状态页面
 */

public class PaymentStatusActivity extends BaseRootMVPActivity<PaymentStatusContract.PaymentStatusPresenter, PaymentStatusContract.IPaymentStatusModel> {


    @BindView(R.id.img_pay_status)
    ImageView imgPayStatus;
    @BindView(R.id.txt_pay_status)
    TextView txtPayStatus;
    @BindView(R.id.txt_pay_status_ale_money)
    TextView txtPayStatusAleMoney;
    @BindView(R.id.txt_pay_status_total_money)
    TextView txtPayStatusTotalMoney;
    @BindView(R.id.txt_pay_status_se)
    TextView txtPayStatusSe;
    @BindView(R.id.btn_pay_status)
    Button btnPayStatus;

    /**
     * Read from the "pay_status" extra in initData and sent as the "status" request parameter. It
     * stays null when the intent carries no extras.
     */
    private String status;
    private String telphone="4000000000";
    /**
     * Set only by requestInfoSuccess. goToActivity reads it, so the button depends on a response
     * having arrived.
     */
    PayStatusBean payStatusBean;

    @Override
    protected void initUI() {
        getPayStatus(status);

    }

    @Override
    protected void initData() {
        super.initData();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            status = bundle.getString("pay_status");

        }
    }

    @Override
    protected String getTextTitle() {
        return "订单完成";
    }

    /**
     * Builds two clickable spans and shows one of them in txtPayStatusSe: "2" gets spanText and
     * "1" gets the back-to-recharge span. Any other value makes the view visible but leaves its
     * text unchanged.
     */
    private void initUnPaid(String statusUn) {

        txtPayStatusSe.setVisibility(View.VISIBLE);
        SpannableString spanTextBack = new SpannableString("返回充值页");
        SpannableString spanText = new SpannableString("400-0000-0000");

        spanTextBack.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

                // Both spans are drawn underlined in color_ff7862 instead of the default link
                // style.
                ds.setColor(getResources().getColor(R.color.color_ff7862));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                // When the "counps" flag is 1, the user goes to MainActivity and the flag is reset
                // to 0. Otherwise RechargeActivity is started with CLEAR_TOP, so if an instance
                // already exists in the task, the activities above it are closed.
                if(SpUtils.getInt(mContext,"counps",0)==1){
                    startActivity(MainActivity.class);
                    SpUtils.putInt(mContext, "counps", 0);
                }else{
                    Intent intent = new Intent(mContext, RechargeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }


            }
        }, 0, spanTextBack.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        spanText.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

                ds.setColor(getResources().getColor(R.color.color_ff7862));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                // The call is not placed here. It happens in requestPermissionSucess once
                // CALL_PHONE is granted.
                requestPermission(Manifest.permission.CALL_PHONE);

            }
        }, 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A highlight color of 0 is transparent, so tapping a span leaves no colored flash.
        txtPayStatusSe.setHighlightColor(0);
        if (statusUn.equals("2")) {
            txtPayStatusSe.setText(spanText);
        } else if (statusUn.equals("1")) {
            txtPayStatusSe.setText(spanTextBack);
        }
        // Without LinkMovementMethod the spans would be drawn but would not receive clicks.
        txtPayStatusSe.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_status;
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return new PaymentStatusPresenter();
    }

    @Override
    public boolean isGoTitle() {
        return false;
    }


    @OnClick({R.id.btn_pay_status, R.id.backLL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backLL:
                break;
            case R.id.btn_pay_status:
                goToActivity();
                break;
        }
    }

    private void goToActivity() {

        // Follows the same branches as requestInfoSuccess. Status "1" with wait status "2", and
        // status "2", both continue paying. Status "1" with wait status "1" closes this screen,
        // RechargeActivity and PaymentActivity, sets "go_home" to "1" and opens MainActivity.
        // unpay_money must be a plain integer string such as "50", because Integer.parseInt throws
        // on "50.5".
        if (payStatusBean.getStatus().equals("1")) {
            if (payStatusBean.getWait_pay_status().equals("2")) {
                // 继续支付
                startToPay(Integer.parseInt(payStatusBean.getUnpay_money()), payStatusBean.getWait_pay_id());
            } else if (payStatusBean.getWait_pay_status().equals("1")) {
                // 马上抢单
                finish();
                ActivityUtils.finishActivity(RechargeActivity.class, false);
                ActivityUtils.finishActivity(PaymentActivity.class, false);
                SpUtils.putString(mContext, "go_home", "1");
                startActivity(MainActivity.class);
            }
        } else if (payStatusBean.getStatus().equals("2")) {
            // 继续支付
            startToPay(Integer.parseInt(payStatusBean.getUnpay_money()), payStatusBean.getWait_pay_id());

        }

    }

    /**
     * Passes the same "money" and "id" keys that PaymentRecordActivity uses, plus an empty
     * "coupon_id".
     */
    private void startToPay(int money, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt("money", money);
        bundle.putString("id", orderId);
        bundle.putString("coupon_id", "");
        startActivity(PaymentActivity.class, bundle);
    }

    /**
     * An empty stored order number is only logged, and the request still goes out with "" as
     * order_num. TreeMap keeps the keys sorted.
     */
    private void getPayStatus(String status) {
        showLoading();
        Map<String, String> hashMap = new TreeMap<>();
        hashMap.clear();
        String orderNum = SpUtils.getString(mContext, "order_num", "");
        if ("".equals(orderNum)) {
            LogUtils.e("支付订单为空");
        }
        hashMap.put("order_num", orderNum);
        hashMap.put("status", status);
        hashMap.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.getPayStatus(hashMap);
    }

    private void getPayStatusTest(String status) {
        showLoading();
        Map<String, String> hashMap = new TreeMap<>();
        hashMap.clear();
        String orderNum = SpUtils.getString(mContext, "order_num", "");
        if ("".equals(orderNum)) {
            LogUtils.e("支付订单为空");
        }
        hashMap.put("order_num", orderNum);
        hashMap.put("status", status);
        hashMap.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.getPayStatusTest(hashMap);
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void requestFail(String code) {
        LogUtils.e("支付状态code" + code);

    }

    @Override
    public void requestInfoSuccess(APIResultInfo result) {
        super.requestInfoSuccess(result);
        // Any result other than a PayStatusBean leaves the screen as it was. For example, status
        // "1" with wait status "2" shows the success image, the amount just paid (for example
        // "30元") and a button carrying the unpaid amount, and it retitles the page. Status "2"
        // shows the failure image and spanText.
        if (result.getData().getInfo() instanceof PayStatusBean) {
            showNormal();
            payStatusBean = (PayStatusBean) result.getData().getInfo();
            if (payStatusBean.getStatus().equals("1")) {
                if (payStatusBean.getWait_pay_status().equals("2")) {
                    imgPayStatus.setImageResource(R.mipmap.paymentsuccess);
                    txtPayStatusAleMoney.setVisibility(View.VISIBLE);
                    txtPayStatusAleMoney.setText(String.format("%s元", payStatusBean.getNow_pay_money()));
                    btnPayStatus.setText(String.format("继续支付%s元", payStatusBean.getUnpay_money()));
                    tvCenterText.setText("继续支付");
                } else if (payStatusBean.getWait_pay_status().equals("1")) {
                    initUnPaid("1");
                    imgPayStatus.setImageResource(R.mipmap.ordersuccess);
                    txtPayStatusAleMoney.setVisibility(View.GONE);
                    btnPayStatus.setText("马上抢单");
                }
                txtPayStatus.setText(payStatusBean.getTitle());
                txtPayStatusTotalMoney.setText(payStatusBean.getTotal_money_coin());
            } else if (payStatusBean.getStatus().equals("2")) {
                initUnPaid("2");
                imgPayStatus.setImageResource(R.mipmap.failuretopay);
                txtPayStatus.setText(payStatusBean.getTitle());
                txtPayStatusTotalMoney.setText("此次支付失败，如有疑问联系我们");
            }

            // UserInfoService is started after every PayStatusBean result, whatever its status.
            Intent intent = new Intent(this, UserInfoService.class);
            startService(intent);
        }
    }

    /**
     * Request code used for the permission request.
     */
    @Override
    public int onRequestCodePermissions() {
        return 1;
    }
    /**
     * Dials telphone through Utils.call. The click on spanText requests CALL_PHONE before this
     * point.
     */
    @Override
    public void requestPermissionSucess() {
        Utils.call(telphone);
    }
}
