/*
 * Shows one tab's order list on the home screen. It loads orders from the presenter 30 at a time,
 * reloads from page 1 on pull-to-refresh, fetches the next page when the list is scrolled to the
 * bottom, and sends a purchase request when a row's child view is tapped. The tab id picks which
 * list is requested and which filter parameters go with it. List pages and purchase replies both
 * arrive through requestSuccess, which tells them apart by the type of the result data. page,
 * isLoading and hasMore are shared by the scroll listener, those callbacks and the network-error
 * handler.
 */
package com.melnotra.yanxuan.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.fragment.BaseRootMVPFragment;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.widgets.refresh.CustomRefreshHeader;
import com.melnotra.yanxuan.Bean.EventBean;
import com.melnotra.yanxuan.Bean.home.OrderListBean;
import com.melnotra.yanxuan.City.City;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.home.OrderListContract;
import com.melnotra.yanxuan.presenter.home.OrderListPresenter;
import com.melnotra.yanxuan.ui.activity.my.LoginCodeActivity;
import com.melnotra.yanxuan.ui.adapter.home.HomeChildAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页的一个tab：该tab的订单列表，下拉刷新，滑到底加载下一页，可直接抢单。
 * tab id -1 为"全部"，0 为"推送订单"，其余为用户精选的id。
 */
public class HomeChildFragment extends BaseRootMVPFragment<OrderListContract.OrderListPresenter, OrderListContract.IOrderListModel> {

    @BindView(R.id.homeChild_reclerView)
    RecyclerView homeChildRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * 每页条数；返回不足一页说明没有下一页
     */
    private static final int PAGE_SIZE = 30;
    /**
     * The tab id: -1, 0, or a selection id. initView reads it from the arguments, and
     * updateArguments overwrites it.
     */
    private int mId;
    /**
     * The one-based page that was last requested. It is incremented before a next-page request and
     * rolled back by showNetworkError if that request fails.
     */
    private int page = 1;
    /**
     * True from sending a list request until its result or a network error arrives, so the scroll
     * listener cannot start a second load in the meantime.
     */
    private boolean isLoading;
    /**
     * Set from the size of the last page received. It stays false until the first page arrives, so
     * no next-page load can start before that.
     */
    private boolean hasMore;
    private HomeChildAdapter mAdapter;

    /**
     * Puts the id and title in the arguments bundle. Of the two, initView reads back only the id.
     */
    public static HomeChildFragment getInstance(int id, String title) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("title", title);
        HomeChildFragment fragment = new HomeChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * HomeFragment每次instantiateItem都会调用，包括恢复出来的fragment，所以改已有的参数而不是setArguments
     * （状态保存后setArguments会抛异常）
     */
    public void updateArguments(int id) {
        // mId changes at once, but a list that is already loaded is not fetched again until the
        // next getOrders call.
        mId = id;
        if (getArguments() != null) {
            getArguments().putInt("id", id);
        }
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return OrderListPresenter.newInstance();
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            mId = getArguments().getInt("id");
        }
        // Registered here and unregistered in onDestroyView, so the subscription follows the
        // view's lifetime. EventBus throws if the same object is registered twice without
        // unregistering in between.
        EventBus.getDefault().register(this);
        homeChildRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new HomeChildAdapter(mContext, R.layout.item_home_child);
        // 抢单按钮
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a login, the tap opens the login screen and no request is sent.
                if (!isLogin()) {
                    startNewActivity(LoginCodeActivity.class);
                    return;
                }
                Map<String, String> param = new TreeMap<>();
                param.put("access_token", SpUtils.getString(mContext, "access_token", ""));
                param.put("id", mAdapter.getItem(position).getId());
                mPresenter.robbingOrder(param);
            }
        });
        homeChildRv.setAdapter(mAdapter);
        // 滑到底部且还有下一页时加载下一页
        homeChildRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returning
                // false means the list has reached its end. Example: page 1 returned 30 rows, so
                // hasMore is true. At the bottom, page becomes 2, and isLoading blocks further
                // requests until that reply lands.
                if (dy > 0 && hasMore && !isLoading && !recyclerView.canScrollVertically(1)) {
                    page++;
                    getOrders();
                }
            }
        });
        mSmartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes requestSuccess replace the adapter data instead of
                // appending to it.
                page = 1;
                getOrders();
            }
        });
        // The first load shows the loading state. requestSuccess later switches to the normal
        // view, and showNetworkError switches to the error view.
        showLoading();
        getOrders();
    }

    /**
     * model按flag选接口："全部订单"、"推送订单"，其他任何值都按精选筛选
     */
    private void getOrders() {
        // Set before sending so the scroll listener skips further loads. Only a list result or a
        // network error clears it.
        isLoading = true;
        Map<String, String> param = new TreeMap<>();
        param.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        param.put("page", page + "");
        param.put("page_size", PAGE_SIZE + "");
        String flag;
        // Example: mId -1 sends the all-orders flag, plus zone_id when a city is stored. mId 7
        // sends the flag "7" together with set_id "7".
        if (mId == -1) {
            flag = "全部订单";
            City city = SpUtils.getObject("city", City.class);
            // Without a stored city, the request goes out with no zone filter.
            if (city != null) {
                param.put("zone_id", city.getZone_id());
            }
        } else if (mId == 0) {
            flag = "推送订单";
        } else {
            flag = String.valueOf(mId);
            param.put("set_id", mId + "");
        }
        mPresenter.getAllOrder(flag, param);
    }

    /**
     * 列表结果和抢单结果都从这里回来：data是OrderListBean的是列表，其余是抢单（presenter不论成败都调这里）
     */
    @Override
    public void requestSuccess(APIResult result) {
        // A list reply resets the loading and refresh state. Any other data is handled as a
        // purchase reply.
        if (result.getData() instanceof OrderListBean) {
            showNormal();
            isLoading = false;
            mSmartRefreshLayout.finishRefresh();
            List<OrderListBean.CustomerBean> list = ((OrderListBean) result.getData()).getCustomer();
            // A null list is treated as an empty page. It therefore ends paging and, on page 1,
            // shows the empty view.
            if (list == null) {
                list = new ArrayList<>();
            }
            // Example: a page of 30 rows sets hasMore to true, so the next bottom scroll asks for
            // another page. A page of 18 rows sets it to false, and paging stops until a refresh.
            hasMore = list.size() >= PAGE_SIZE;
            // Page 1 replaces the list, so refreshes and reloads discard rows from older pages.
            // Later pages are appended.
            if (page == 1) {
                mAdapter.setNewData(list);
                if (list.isEmpty()) {
                    mAdapter.setEmptyView(getEmptyView());
                }
            } else {
                mAdapter.addData(list);
            }
            // Only the pushed-orders tab clears the stored flag and posts this sticky event.
            // Because it is sticky, a subscriber that registers later still receives it.
            if (mId == 0) {
                // 推送订单已看过，去掉首页tab上的小圆点
                SpUtils.putString(mContext, "refresh_push_order", "0");
                EventBus.getDefault().postSticky(new EventBean("push_msg_hide"));
            }
        } else if ("0".equals(result.getResult_code())) {
            showToast("购买成功");
            // 我的客户列表收到后刷新；本列表重新加载，买走的订单不再显示
            EventBus.getDefault().post(new EventBean("affter_robbing"));
            // autoRefresh runs the refresh listener, which reloads from page 1.
            mSmartRefreshLayout.autoRefresh();
        } else {
            showToast(result.getResult_msg());
        }
    }

    /**
     * 首页选了城市后"全部"tab按新城市重新加载；HomeFragment先注册，所以先收到并已存入SpUtils "city"
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean messageEvent) {
        // Only the all-orders tab reacts, since it is the only tab that sends zone_id. reload then
        // restarts from page 1 with the newly stored city.
        if (mId == -1 && "home_city".equals(messageEvent.getTag())) {
            reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so events stop reaching a fragment whose views
        // are gone.
        EventBus.getDefault().unregister(this);
    }

    private View getEmptyView() {
        // A new empty view is inflated each time page 1 comes back empty. Its image is hidden so
        // only the text shows.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty, null);
        emptyView.findViewById(R.id.img_empty).setVisibility(View.GONE);
        ((TextView) emptyView.findViewById(R.id.txt_empty)).setText("暂无订单");
        return emptyView;
    }

    @Override
    public void showNetworkError() {
        isLoading = false;
        mSmartRefreshLayout.finishRefresh();
        // 第一页失败显示错误页；加载更多失败则退回当前页，下次滑到底再试
        if (page == 1) {
            showError();
        } else {
            // Example: loading page 3 fails, so page goes back to 2. Because hasMore is unchanged,
            // the next bottom scroll requests page 3 again.
            page--;
        }
    }

    @Override
    public void reload() {
        // Also called by the city event. It shows the loading state and restarts at page 1.
        showLoading();
        page = 1;
        getOrders();
    }

    @Override
    public void requestFail(String code) {
    }

    @Override
    public boolean isGoTitle() {
        return true;
    }

    @Override
    protected String getTextTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_child;
    }
}
