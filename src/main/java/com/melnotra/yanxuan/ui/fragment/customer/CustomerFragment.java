/*
 * Shows the user's customer orders as a list, re-fetched when a filter changes, on
 * pull-to-refresh, on a sticky event, on reload or when the fragment is shown again. The filter
 * ids mMoney, mSort and mAttribute are shared state. The drop-down menu writes them, and every
 * fetch sends them with the stored access token to the presenter. The presenter's success, fail or
 * network-error callback ends the refresh. Tapping a row opens the order detail; tapping a call
 * icon stores the number and dials only after CALL_PHONE is granted.
 */
package com.melnotra.yanxuan.ui.fragment.customer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.fragment.BaseRootMVPFragment;
import com.ixtetix.sdk.global.RequestPermissionType;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.Utils;
import com.ixtetix.sdk.widgets.dropdownmenu.CustomDropDownMenu;
import com.ixtetix.sdk.widgets.dropdownmenu.OnFilterItemClickListener;
import com.ixtetix.sdk.widgets.refresh.CustomRefreshHeader;
import com.melnotra.yanxuan.Bean.EventBean;
import com.melnotra.yanxuan.Bean.custom.CustomConditionBean;
import com.melnotra.yanxuan.Bean.custom.OrdersBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.custom.CustomListContract;
import com.melnotra.yanxuan.presenter.custom.CustomListPresenter;
import com.melnotra.yanxuan.ui.activity.custom.CustomSearchActivity;
import com.melnotra.yanxuan.ui.activity.home.BaseDetailAct;
import com.melnotra.yanxuan.ui.adapter.customer.CustomerAdapter;
import com.melnotra.yanxuan.ui.adapter.customer.DropMenuAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerFragment extends BaseRootMVPFragment<CustomListContract.CustomListPresenter, CustomListContract.ICustomListModel> implements BaseQuickAdapter.OnItemClickListener, OnFilterItemClickListener<CustomConditionBean.ConditionBean> {

    @BindView(R.id.recyle_view)
    RecyclerView mLvList;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.custom_view_empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.custom_view_menu)
    CustomDropDownMenu mMenu;
    @BindView(R.id.custom_view_tv_get_order)
    TextView mTvGetOrder;
    /**
     * Menu column titles, in the same order as the keys sort, money and attribute; the last two
     * also serve as indicator text when the option 全部 is chosen.
     */
    String[] titles = {"购买时间", "贷款金额", "客户资质"};
    private CustomerAdapter customerAdapter;

    private final String KSort = "sort";
    private final String KMoney = "money";
    private final String KAttribute = "attribute";
    /**
     * Filter ids sent with every fetch; all three start at 0 until the menu sets an item id.
     */
    private int mMoney = 0;
    private int mAttribute = 0;
    private int mSort = 0;
    /**
     * Number from the last call tap, kept until requestPermissionSucess dials it.
     */
    private String mPhone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        setRightIcon(R.mipmap.ic_search);
        getTvRightText().setVisibility(View.VISIBLE);
        setVisibleOrGoLeftTitle(View.GONE);
        DropMenuAdapter dropMenuAdapter = new DropMenuAdapter(titles, this, mContext);
        mMenu.setMenuAdapter(dropMenuAdapter);
        customerAdapter = new CustomerAdapter(R.layout.item_customer, new CustomerAdapter.IOnCallListener() {
            @Override
            public void call(String phone) {
                // mPhone must be set before the permission request, because the grant callback
                // dials whatever this field holds.
                mPhone = phone;
                requestPermission(android.Manifest.permission.CALL_PHONE);
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("41"));
            }
        });

        mLvList.setAdapter(customerAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLvList.setLayoutManager(linearLayoutManager);
        customerAdapter.setOnItemClickListener(this);
        mTvGetOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted sticky, so a subscriber that registers later still receives this
                // EventBean.
                EventBus.getDefault().postSticky(new EventBean("update_tab_home"));
            }
        });

        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Same parameters as getDataFromNet but without showLoading, so a pull shows only
                // the refresh header; TreeMap keeps the keys sorted.
                Map params = new TreeMap<>();
                params.put("money", mMoney);
                params.put("sort", mSort);
                params.put("attribute", mAttribute);
                params.put("access_token", SpUtils.getString(getActivity(), "access_token", ""));
                mPresenter.getDataFromNet(params);
            }
        });
        // The first fetch happens only when logged in; later fetches come from refresh, filters,
        // reload, the sticky event or onHiddenChanged.
        if (isLogin())
            getDataFromNet();
    }


    @Override
    public void onRightClickListener() {
        startNewActivity(CustomSearchActivity.class);
        FileUtils.saveDataToFile(mContext, Utils.mapToJson("37"));
    }

    @Override
    protected String getTextTitle() {
        return "我的客户";
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_customer;
    }

    @Override
    public void reload() {
        getDataFromNet();
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return CustomListPresenter.newInstance();
    }

    @Override
    protected void getPresenter() {
        super.getPresenter();
    }

    /**
     * Shows the loading state, then requests the list with the current filter ids and the stored
     * access token, or an empty string if none is stored.
     */
    private void getDataFromNet() {
        showLoading();
        Map params = new TreeMap<>();
        params.put("money", mMoney);
        params.put("sort", mSort);
        params.put("attribute", mAttribute);
        params.put("access_token", SpUtils.getString(getActivity(), "access_token", ""));
        mPresenter.getDataFromNet(params);
    }

    @Override
    public void requestListSuccess(APIResultList result) {
        showNormal();
        try {
            List<OrdersBean> ordersBeanList = result.getData().getList();
            // A null or empty list shows the empty view and hides the refresh layout, but the
            // adapter data is not replaced, so earlier rows stay in the adapter.
            if (ordersBeanList != null && ordersBeanList.size() > 0) {
                customerAdapter.setNewData(ordersBeanList);
                mEmptyView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        } catch (ClassCastException e) {
            LogUtils.e(e.getMessage());
        }
        mRefreshLayout.finishRefresh();

    }

    @Override
    public void requestFail(String error) {
        // Only stops the refresh header; no error view is shown for a failed request.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showNetworkError() {
        showError();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The order's id goes to BaseDetailAct under the key data.
        OrdersBean orders = (OrdersBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("data", orders.getId());
        startNewActivity(BaseDetailAct.class, bundle);
    }


    //筛选框
    @Override
    public void onItemClick(CustomConditionBean.ConditionBean item) {
        String val = item.getVal();
        int id = item.getId();
        String key = item.getKey();

        // Each branch logs its own event and stores the item id in its filter; a key matching none
        // of the three changes no filter but still updates the indicator and fetches again.
        if (key.equals("sort")) { //购买时间
            FileUtils.saveDataToFile(mContext, Utils.mapToJson("38"));
            mSort = id;

        } else if (key.equals("money")) {//贷款金额
            FileUtils.saveDataToFile(mContext, Utils.mapToJson("39"));
            mMoney = id;

            // The value 全部 is replaced with the column's own title so that the indicator shows it;
            // the sort branch has no such replacement.
            if (val.equals("全部")) {
                val = "贷款金额";
            }
        } else if (key.equals("attribute")) {//客户资质
            FileUtils.saveDataToFile(mContext, Utils.mapToJson("40"));
            mAttribute = id;

            if (val.equals("全部")) {
                val = "客户资质";
            }
        }

        // The menu closes before the fetch, which shows the loading state with the new filter ids.
        mMenu.setCurrentIndicatorText(val);
        mMenu.close();
        getDataFromNet();
    }

    @Override
    public int onRequestCodePermissions() {
        return RequestPermissionType.REQUEST_CODE_ASK_CALL_PHONE;
    }

    @Override
    public void requestPermissionSucess() {
        // Runs after CALL_PHONE is granted and dials the number from the last call tap.
        Utils.call(mPhone);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(EventBean messageEvent) {
        // Sticky delivery replays the last posted EventBean when this fragment registers, so an
        // earlier affter_robbing still triggers autoRefresh, which runs the refresh listener;
        // other tags are ignored.
        if (messageEvent.getTag().equals("affter_robbing")) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Fetches again each time the fragment is shown after being hidden, if logged in.
        if (!hidden && isLogin()){
            getDataFromNet();
        }
    }
}
