/*
 * Shows a list of recharge records fetched through RecordListPresenter and lets the user reopen
 * payment for a record that still has an unpay id. getRecordList sends the stored access token
 * with type "1". The presenter answers through requestListSuccess, which either fills the adapter
 * or shows an empty view. Tapping an item with a nonzero unpay id opens PaymentActivity with that
 * record's unpaid money and id.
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
import com.ixtetix.sdk.utils.SpUtils;
import com.melnotra.yanxuan.Bean.my.RecordBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.my.RecordListContract;
import com.melnotra.yanxuan.presenter.my.RecordListPresenter;
import com.melnotra.yanxuan.ui.adapter.my.PaymentRecordAdapter;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * @Desc :    充值记录
 */

public class PaymentRecordActivity extends BaseRootMVPActivity<RecordListContract.RecordListPresenter, RecordListContract.IRecordListModel> {


    @BindView(R.id.payment_recycler_view)
    RecyclerView paymentRecyclerView;

    private List<String> mData;
    PaymentRecordAdapter adapter;
    List<RecordBean> recordBeanList;

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return new RecordListPresenter();
    }


    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initUI() {
        getRecordList();

        paymentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, and rows arrive through setNewData in
        // requestListSuccess.
        adapter = new PaymentRecordAdapter(null);
        paymentRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records whose unpay id is 0 are ignored, so only rows with an id open the
                // payment screen. The id goes in as a string (15 becomes "15") and the money as an
                // int, under the same keys that PaymentStatusActivity.startToPay uses.
                RecordBean recordBean = (RecordBean) adapter.getItem(position);
                if (recordBean != null && recordBean.getUnpay_id() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("money", recordBean.getUnpay_money());
                    bundle.putString("id", String.valueOf(recordBean.getUnpay_id()));
                    startActivity(PaymentActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected String getTextTitle() {
        return "充值记录";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_record;
    }

    private void getRecordList() {
        showLoading();
        // TreeMap keeps the parameters sorted by key. The token defaults to "" when none is
        // stored.
        Map<String, String> hashMap = new TreeMap<>();
        hashMap.clear();
        hashMap.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        hashMap.put("type", "1");
        mPresenter.getRecordList(hashMap);
    }

    @Override
    public void reload() {
        super.reload();
        getRecordList();
    }

    @Override
    public void showNetworkError() {
        showError();
    }

    @Override
    public void requestFail(String code) {

    }

    /**
     * A null or empty list shows the empty-state image and text and returns, leaving the adapter
     * unchanged. Otherwise the list replaces the adapter's data and the normal view is shown.
     */
    @Override
    public void requestListSuccess(APIResultList result) {
        super.requestListSuccess(result);
        if (result instanceof APIResultList) {
            List<RecordBean> recordBeanList = result.getData().getList();
            if (recordBeanList == null || recordBeanList.size() == 0) {
                showEmptyView(R.mipmap.rechargerecord, "无充值记录");
                return;
            }
            adapter.setNewData(recordBeanList);
            showNormal();
        }
    }

    @Override
    public boolean isGoTitle() {
        return false;
    }

}
