/*
 * Lists the user's coupons and acts on a tap depending on whether an order amount was passed in.
 * initData reads "money" from the intent extras, getMyCouponsList sends it with the access token,
 * and requestListSuccess fills the adapter or shows the empty or error view. A tap on a usable
 * coupon (status 1) either posts it as a sticky event when an amount was given, or opens the
 * payment screen for that coupon when none was.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.Utils;
import com.melnotra.yanxuan.Bean.EventBean;
import com.melnotra.yanxuan.Bean.my.UserCoupon;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.my.MyCouponsContract;
import com.melnotra.yanxuan.presenter.my.MyCouponsPresenter;
import com.melnotra.yanxuan.ui.adapter.my.MyCouponsAdapter;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class MyCouponsActivity extends BaseRootMVPActivity<MyCouponsContract.MyCouponsPresenter, MyCouponsContract.IMyCouponsModel> {


    @BindView(R.id.my_coup_recycler_view)
    RecyclerView myCoupRecyclerView;
    MyCouponsAdapter adapter;
    private List<UserCoupon.CouponBean> couponsListBeans;
    private List<String> mData;
    /**
     * Stays 0 when no bundle or no "money" extra is given, and 0 switches taps to the
     * payment-screen branch.
     */
    int money = 0;//支付时，传入的订单金额

    @Override
    public void reload() {
        super.reload();
        // The retry path re-sends the same request with the current money.
        getMyCouponsList();
    }

    @Override
    @NonNull
    public BasePresenter initPresenter() {
        return new MyCouponsPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (getIntent() != null && bundle != null) {
            // getInt returns 0 for a missing key, so a bundle without "money" acts like no amount.
            money = bundle.getInt("money");
        }
    }

    @Override
    protected void initUI() {
        getMyCouponsList();

        myCoupRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCouponsAdapter(null);

        myCoupRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("75"));
                // The tap record above is written for every tap, even on coupons that are not
                // usable.
                UserCoupon.CouponBean couponsListBean = (UserCoupon.CouponBean) adapter.getItem(position);
                if (money != 0 && couponsListBean.getStatus()==1) {//当金额不为0,并且该优惠券为可用状态时,点击选用该优惠券
                    // A sticky post keeps the event for subscribers that register afterwards.
                    EventBus.getDefault().postSticky(new EventBean("coupons_pay", couponsListBean));
                } else if (couponsListBean.getStatus()==1) {
                    SpUtils.putInt(mContext, "counps", 1);

                    Bundle bundle = new Bundle();
                    // With no order amount, the payment screen gets the coupon's own value and id
                    // and an empty "id".
                    bundle.putInt("money", couponsListBean.getMoney());
                    bundle.putString("id", "");
                    bundle.putString("coupon_id", couponsListBean.getId() + "");
                    startActivity(PaymentActivity.class, bundle);
                }
            }
        });


    }

    @Override
    protected String getTextTitle() {
        return "我的礼券";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupons;
    }


    /**
     * 优惠券列表
     */
    private void getMyCouponsList() {
        showLoading();
        Map<String, String> hashMap = new TreeMap<>();
        hashMap.clear();
        hashMap.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        // Sent as a decimal string: 0 when the screen was opened without an amount.
        hashMap.put("money", money + "");

        mPresenter.getCouponsList(hashMap);

    }

    @Override
    public void showNetworkError() {
        showError();
    }

    @Override
    public void requestFail(String code) {
    }


    @Override
    public void requestListSuccess(APIResultList result) {
        super.requestListSuccess(result);
        try {
            // The cast checks only that the data is a List, not the element type.
            couponsListBeans = (List<UserCoupon.CouponBean>) result.getData().getList();
            if (couponsListBeans != null && couponsListBeans.size() != 0) {
                adapter.setNewData(couponsListBeans);
                showNormal();
            } else {
                // A null or empty list shows the voucher icon with "无礼券" instead of an empty list.
                showEmptyView(R.mipmap.voucher, "无礼券");
            }
        } catch (ClassCastException e) {
            LogUtils.e(e.getMessage());
            showError();
        }


    }

    @Override
    public boolean isGoTitle() {
        return false;
    }
}
