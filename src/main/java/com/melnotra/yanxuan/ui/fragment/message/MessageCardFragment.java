/*
 * Lists either system messages (position 0) or activity messages (position 1) in a RecyclerView
 * with pull-to-refresh, choosing between them by the "position" argument set by newInstance.
 * getInitData installs a new adapter for that kind, attaches its click handling and asks
 * MessagePresenter for one page of 30 items. requestListSuccess then fills the adapter or shows an
 * inflated empty view, and finishes the refresh or load-more animation according to isRefresh.
 * Data loads in initView only when logged in, and again on pull-to-refresh or reload.
 */
package com.melnotra.yanxuan.ui.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.fragment.BaseRootMVPFragment;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.Utils;
import com.ixtetix.sdk.widgets.refresh.CustomRefreshHeader;
import com.melnotra.yanxuan.Bean.message.ActivityBean;
import com.melnotra.yanxuan.Bean.message.MessageBean;
import com.melnotra.yanxuan.HDUtils.ActivityUtil;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.message.MessageContract;
import com.melnotra.yanxuan.presenter.message.MessagePresenter;
import com.melnotra.yanxuan.ui.activity.MyWebViewActivity;
import com.melnotra.yanxuan.ui.adapter.message.MessageCardActAdapter;
import com.melnotra.yanxuan.ui.adapter.message.MessageCardSysAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MessageCardFragment extends BaseRootMVPFragment<MessageContract.MessagePresenter, MessageContract.IMessageModel> {

    View mEmptyView;
    ImageView imageEmpty;
    TextView textViewMsg;
    @BindView(R.id.rv_me_content)
    RecyclerView rvMeContent;
    /**
     * Page number sent with the request; it starts at 1 and pull-to-refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Chooses how results are applied: when true, items are appended and load-more is finished;
     * when false, the list is replaced and refresh is finished.
     */
    private boolean isRefresh = false;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    List<MessageBean> messageBeanList;
    List<ActivityBean> activityBeanList;
    MessageBean systemMessageBean;
    ActivityBean activityMessageBean;
    MessageCardSysAdapter sysAdapter;
    MessageCardActAdapter actAdapter;

    /**
     * Position 0 selects system messages; requestListSuccess handles only 0 and 1.
     */
    public static MessageCardFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        MessageCardFragment fragment = new MessageCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    int position;
    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void getPresenter() {
        super.getPresenter();

    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMeContent.setLayoutManager(layoutManager);
        // position must be read before getInitData, because it decides which request and adapter
        // are used.
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("position");
        }

        // When logged out no request is made, so the list has no adapter until a refresh or
        // reload.
        if (isLogin()) {
            getInitData(1);
        }
        smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        smartRefreshLayout.setEnableRefresh(true);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 in replace mode.
                page = 1;
                isRefresh = false;
                getInitData(page);
            }
        });


    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }

    private void getInitData(int page) {
        showLoading();

        // Each call installs a fresh, empty adapter below, so earlier rows disappear until the
        // response arrives. page_size is fixed at "30" and page is sent as a string.
        Map<String, String> hashMap = new TreeMap<>();
        hashMap.clear();
        hashMap.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        hashMap.put("page_size", "30");
        hashMap.put("page", page + "");

        if (position == 0) {
            //系统信息
            sysAdapter = new MessageCardSysAdapter(R.layout.item_message_system, null);
            sysAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    FileUtils.saveDataToFile(mContext, Utils.mapToJson("48"));
                    MessageBean messageBean = (MessageBean) adapter.getItem(position);
                    // Type 1 does nothing. Type 2 opens the message url in MyWebViewActivity with
                    // FLAG_ACTIVITY_SINGLE_TOP. Type 3 builds the intent through ActivityUtil from
                    // the code, the type and the jump id, all passed as strings.
                    if (messageBean.getType() == 1) {
                    } else if (messageBean.getType() == 2) {
                        Intent intent = new Intent(mContext, MyWebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", messageBean.getUrl());
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (messageBean.getType() == 3) {
                        int code = messageBean.getCode();
                        startActivity(ActivityUtil.buildIntentByParam(mContext, code + "",
                                messageBean.getType() + "", messageBean.getJump_id()));
                    }
                }
            });
            rvMeContent.setAdapter(sysAdapter);
            mPresenter.getSystemMessage(hashMap);
        } else {
            //活动消息
            actAdapter = new MessageCardActAdapter(R.layout.item_message_act, null);
            actAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Activity items always open their url in MyWebViewActivity.
                    FileUtils.saveDataToFile(mContext, Utils.mapToJson("49"));
                    ActivityBean activityBean = (ActivityBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", activityBean.getUrl());
                    startNewActivity(MyWebViewActivity.class, bundle);
                }
            });
            rvMeContent.setAdapter(actAdapter);
            mPresenter.getActMessage(hashMap);

        }

    }

    @Override
    protected String getTextTitle() {
        return null;
    }


    @Override
    public boolean isGoTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_coustom;
    }

    @Override
    public void reload() {
        getInitData(1);
    }

    @Override
    public void showNetworkError() {
        // Finishing the refresh here stops the pull-to-refresh spinner after a network error.
        showError();
        smartRefreshLayout.finishRefresh();
    }


    @Override
    public void requestListSuccess(APIResultList obj) {

        super.requestListSuccess(obj);
        showNormal();

        // The page list is read as MessageBean for position 0 and as ActivityBean for position 1;
        // any other position leaves the response unused.
        if (position == 0) {
            messageBeanList = obj.getData().getList();

            // With items: in replace mode the old data is cleared and swapped for the new list; in
            // append mode the items are added. With no items or a null list: append mode only ends
            // load-more, while replace mode shows the empty view.
            if (messageBeanList != null && messageBeanList.size() > 0) {
                if (!isRefresh) {
                    sysAdapter.getData().clear();
                    sysAdapter.setNewData(messageBeanList);
                    smartRefreshLayout.finishRefresh();
                } else {
                    sysAdapter.addData(messageBeanList);
                    smartRefreshLayout.finishLoadMore();
                }
            } else {
                if (isRefresh) {
                    smartRefreshLayout.finishLoadMore();
                } else {
                    sysAdapter.setEmptyView(getEmptyView());
                    smartRefreshLayout.finishRefresh();
                }
            }
        } else if (position == 1) {
            activityBeanList = obj.getData().getList();

            if (activityBeanList != null && activityBeanList.size() > 0) {
                if (!isRefresh) {
                    actAdapter.getData().clear();
                    actAdapter.setNewData(activityBeanList);
                    smartRefreshLayout.finishRefresh();
                } else {
                    actAdapter.addData(activityBeanList);
                    smartRefreshLayout.finishLoadMore();
                }
            } else {
                if (isRefresh) {
                    smartRefreshLayout.finishLoadMore();
                } else {
                    actAdapter.setEmptyView(getEmptyView());
                    smartRefreshLayout.finishRefresh();
                }
            }
        }
    }

    private View getEmptyView() {
        // A new view is inflated with no parent on every call, and the empty-view fields are
        // overwritten each time.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty, null);
        mEmptyView = emptyView.findViewById(R.id.ll_empty);
        imageEmpty = (ImageView) mEmptyView.findViewById(R.id.img_empty);
        imageEmpty.setImageResource(R.mipmap.nomessage);
        textViewMsg = (TextView) mEmptyView.findViewById(R.id.txt_empty);
        textViewMsg.setText("您还没有消息");
        return emptyView;
    }

    @Override
    public void requestFail(String code) {


    }


    private void initRecycleView(List<Object> meBean) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @OnClick(R.id.rv_me_content)
    public void onViewClicked(View view) {
        switch (view.getId()) {


        }
    }

}
