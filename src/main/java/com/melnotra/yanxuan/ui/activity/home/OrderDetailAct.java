/*
 * Loads one order by its order_id extra and fills the detail views; the buy button sends a
 * purchase request for the same id. initUI and onNewIntent both read the id into mOrderId and call
 * getDataFromNet. That method shows the error state when the id is absent; otherwise it shows
 * loading and asks the presenter for the detail. Results come back through requestInfoSuccess for
 * the detail and requestSuccess for the purchase. On a successful purchase the page posts an event
 * and closes.
 */
package com.melnotra.yanxuan.ui.activity.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.utils.SpUtils;
import com.melnotra.yanxuan.Bean.EventBean;
import com.melnotra.yanxuan.Bean.home.OrderDetailBean;
import com.melnotra.yanxuan.HDUtils.Extra;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.home.OrderDetailContract;
import com.melnotra.yanxuan.presenter.home.OrderDetailresenter;
import com.melnotra.yanxuan.ui.activity.my.LoginCodeActivity;
import com.melnotra.yanxuan.ui.widgets.view.MultiLineRadioGroup;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情：按extra "order_id" 加载一条订单并显示，可购买（抢单）。
 * 推送以SINGLE_TOP打开，再次打开时在onNewIntent里换成新的订单。
 */
public class OrderDetailAct extends BaseRootMVPActivity<OrderDetailContract.OrderDetailPresenter, OrderDetailContract.IOrderDetailModel> {

    @BindView(R.id.order_detail_tv_name)
    TextView mTvName;
    @BindView(R.id.order_detail_tv_price)
    TextView mTvPrice;
    @BindView(R.id.order_detail_tv_time)
    TextView mTvTime;
    @BindView(R.id.order_detail_tv_message_1)
    TextView mTvMessage1;
    @BindView(R.id.order_detail_tv_message_2)
    TextView mTvMessage2;
    @BindView(R.id.order_detail_tv_message_3)
    TextView mTvMessage3;
    @BindView(R.id.order_detail_tv_message_4)
    TextView mTvMessage4;
    @BindView(R.id.order_detail_rg_tags)
    MultiLineRadioGroup mRgTags;

    /**
     * The current order id, replaced on each new intent. Both the detail load and the buy request
     * read it, so a buy targets the most recently delivered id.
     */
    private String mOrderId;

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_detail;
    }

    @Override
    public boolean isGoTitle() {
        return false;
    }

    @Override
    protected String getTextTitle() {
        return "订单详情";
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return OrderDetailresenter.newInstance();
    }

    @Override
    protected void initUI() {
        // A missing bundle or key leaves the id null, which getDataFromNet turns into the error
        // page.
        mOrderId = getIntent().getExtras() == null ? null : getIntent().getExtras().getString(Extra.KOrderId);
        getDataFromNet();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return this newer intent, so it stays consistent with mOrderId.
        setIntent(intent);
        mOrderId = intent.getExtras() == null ? null : intent.getExtras().getString(Extra.KOrderId);
        getDataFromNet();
    }

    private void getDataFromNet() {
        if (mOrderId == null) {
            showError();
            return;
        }
        showLoading();
        // A TreeMap keeps its keys sorted, so the parameters always go out in the same order:
        // access_token, then id.
        Map<String, String> param = new TreeMap<>();
        // A missing token is sent as an empty string rather than left out.
        param.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        param.put("id", mOrderId);
        mPresenter.getOrderDetail(param);
    }

    @Override
    public void reload() {
        super.reload();
        getDataFromNet();
    }

    @OnClick(R.id.order_detail_btn_buy)
    public void onViewClicked(View view) {
        // 未登录先去登录
        if (!isLogin()) {
            // Returns without a request, so after logging in the user must tap buy again.
            startActivity(LoginCodeActivity.class);
            return;
        }
        Map<String, String> param = new TreeMap<>();
        param.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        param.put("id", mOrderId);
        // No loading state is shown for the buy; the outcome arrives in requestSuccess.
        mPresenter.robbingOrder(param);
    }

    @Override
    public void requestInfoSuccess(APIResultInfo result) {
        // Other payload types are ignored here.
        if (result.getData().getInfo() instanceof OrderDetailBean) {
            showNormal();
            OrderDetailBean bean = (OrderDetailBean) result.getData().getInfo();
            mTvName.setText(bean.getUsername());
            // The price gets the coin unit appended: a price of 50 is shown as "50严选币".
            mTvPrice.setText(String.format("%s严选币", bean.getPrice()));
            mTvTime.setText(bean.getTime());
            mTvMessage1.setText(bean.getMessage_1());
            mTvMessage2.setText(bean.getMessage_2());
            mTvMessage3.setText(bean.getMessage_3());
            mTvMessage4.setText(bean.getMessage_4());
            // Old tags are cleared first so that a new intent's order does not add to the previous
            // order's tags; null tags leave the group empty.
            mRgTags.removeAllViews();
            if (bean.getTags() != null) {
                mRgTags.addAll(bean.getTags());
            }
        }
    }

    /**
     * 抢单结果：presenter不论成功失败都调这里，需自己看result_code
     */
    @Override
    public void requestSuccess(APIResult result) {
        // Result code "0" means success. Comparing from the literal side also makes a null code
        // count as failure.
        if ("0".equals(result.getResult_code())) {
            showToast("购买成功");
            // 我的客户列表收到后刷新
            EventBus.getDefault().post(new EventBean("affter_robbing"));
            // The page closes only on success; on failure it stays open while the server's message
            // is shown in a toast.
            finish();
        } else {
            showToast(result.getResult_msg());
        }
    }

    @Override
    public void showNetworkError() {
        showError();
    }

    @Override
    public void requestFail(String code) {
    }
}
