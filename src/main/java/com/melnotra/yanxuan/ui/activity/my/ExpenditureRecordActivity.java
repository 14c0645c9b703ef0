/*
 * Shows the user's expenditure records. initUI sends a list request with type "2" and attaches a
 * PaymentRecordAdapter with no data to the RecyclerView. requestListSuccess then fills the
 * adapter, or shows an empty view when there are no records. A network error shows the error
 * state, and reload sends the same request again.
 */
package com.melnotra.yanxuan.ui.activity.my;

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
 * 支出记录
 */
public class ExpenditureRecordActivity extends BaseRootMVPActivity<RecordListContract.RecordListPresenter, RecordListContract.IRecordListModel> {
    @BindView(R.id.payment_recycler_view)
    RecyclerView paymentRecyclerView;
    private List<RecordBean> recordBeanList;
    PaymentRecordAdapter adapter;

    @Override
    protected String getTextTitle() {
        return "支出记录";
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        // A fresh presenter is created for each activity instance.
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
        adapter = new PaymentRecordAdapter(null);
        paymentRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_record;
    }

    @Override
    public boolean isGoTitle() {
        return false;
    }


    private void getRecordList() {
        // The loading view stays up until requestListSuccess calls showNormal or showEmptyView, or
        // showNetworkError calls showError.
        showLoading();
        Map<String, String> hashMap = new TreeMap<>();
        hashMap.clear();
        // A missing token is sent as an empty string.
        hashMap.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        hashMap.put("type", "2");//支出
        mPresenter.getRecordList(hashMap);
    }

    @Override
    public void reload() {
        // Re-issues the record request after the base reload handling.
        super.reload();
        getRecordList();
    }

    @Override
    public void showNetworkError() {
        showError();
    }

    @Override
    public void requestListSuccess(APIResultList result) {
        super.requestListSuccess(result);
        if (result instanceof APIResultList) {
            List<RecordBean> recordBeanList = result.getData().getList();
            // A null or empty list shows the placeholder image and text, and the early return
            // skips showNormal.
            if (recordBeanList == null || recordBeanList.size() == 0) {
                showEmptyView(R.mipmap.expenditurenodata, "无支出记录");
                return;
            }
            // setNewData replaces the adapter's contents with this response's list.
            adapter.setNewData(recordBeanList);
            showNormal();
        }

    }

    @Override
    public void requestFail(String code) {

    }
}
