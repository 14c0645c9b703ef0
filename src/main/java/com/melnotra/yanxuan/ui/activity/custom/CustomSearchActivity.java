/*
 * Loads the customer order list once when the screen opens, then filters it in memory each time
 * the user presses Enter in the search field, and shows the matches in a vertical list. initUI
 * builds the adapter and the custom title bar, setViewValue wires the listeners, and
 * getDataFromNet starts the request. The presenter answers through requestListSuccess, which
 * stores the list in mDatas, or through showNetworkError. Tapping a row opens a detail screen for
 * that order. A row's call action first requests the CALL_PHONE permission and dials only after it
 * is granted.
 */
package com.melnotra.yanxuan.ui.activity.custom;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.global.RequestPermissionType;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.ixtetix.sdk.utils.Utils;
import com.melnotra.yanxuan.Bean.custom.ContentBean;
import com.melnotra.yanxuan.Bean.custom.OrdersBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.custom.CustomListContract;
import com.melnotra.yanxuan.presenter.custom.CustomListPresenter;
import com.melnotra.yanxuan.ui.activity.home.BaseDetailAct;
import com.melnotra.yanxuan.ui.adapter.customer.CustomerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CustomSearchActivity extends BaseRootMVPActivity<CustomListPresenter, CustomListContract.ICustomListModel> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, IGeneralBaseView {
    @BindView(R.id.custom_serch_recyleview)
    RecyclerView mRvList;
    /**
     * These two fields are not bound by ButterKnife; initUI assigns them from the inflated title
     * view, so they stay null until initUI has run.
     */
    EditText mEtContent;
    LinearLayout mViewSearch;
    /**
     * Shared by initUI, setViewValue and startSearch; it must exist before setViewValue attaches
     * it to the RecyclerView.
     */
    private CustomerAdapter mAdpter;
    /**
     * Holds the full list from the last successful load, and every search filters this list; it
     * stays null until the first load succeeds.
     */
    private List<OrdersBean> mDatas;
    private String mPhone;//打电话的电话号码

    @Override
    @NonNull
    public BasePresenter initPresenter() {
        return CustomListPresenter.newInstance();
    }

    @Override
    protected void initUI() {
        mAdpter = new CustomerAdapter(R.layout.item_customer, new CustomerAdapter.IOnCallListener() {
            @Override
            public void call(String phone) {
                //检测是否有权限
                mPhone = phone;
                // The number is kept in mPhone because the permission result arrives later, in
                // requestPermissionSucess, which dials whatever mPhone holds at that time.
                requestPermission( Manifest.permission.CALL_PHONE);
            }
        });
        // The search box lives in the title bar, so its views are looked up in this inflated
        // layout rather than in the activity layout.
        View v = addTitleCenterView(R.layout.custom_search_title);
        mViewSearch = (LinearLayout) v.findViewById(R.id.custom_search_view);
        mEtContent = (EditText) v.findViewById(R.id.custom_search_et_content);
        setVisibleOrGoLeftTitle(View.GONE);
        setRightTextColor(R.color.color_333333);
        setRightAttribute("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("42"));
            }
        });

        // setViewValue needs mAdpter, mViewSearch and mEtContent from the lines above, so it must
        // run after them.
        setViewValue();
        getDataFromNet();
    }

    @Override
    protected String getTextTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_serch;
    }


    private void setViewValue() {
        mViewSearch.setOnClickListener(this);


        mEtContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter key's down event matters here (a press also sends an up event),
                // and returning false lets every key event reach the text field as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    hiddenKeyboard();
                    String searchContext = mEtContent.getText().toString().trim();
                    if( TextUtils.isEmpty( searchContext)){
                        ToastUtils.showToast( "输入框为空，请输入" );
                    }else {
                        startSearch(searchContext);
                    }
                }
                return false;
            }
        });
        mRvList.setAdapter(mAdpter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(linearLayoutManager);
        mAdpter.setOnItemClickListener(this);

    }

    @Override
    public void reload() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_search_view://搜索框
                showKeyboard();
                break;
        }
    }

    private void startSearch(String key) {
        // If the data has not loaded yet, the search does nothing, and the list and the current
        // view stay as they are.
        if (mDatas != null) {
            List<OrdersBean> searchData = new ArrayList<>();
            for (int i = 0; i < mDatas.size(); i++) {
                OrdersBean bean = mDatas.get(i);
                // Null or empty fields become "", and a missing nested ContentBean is replaced by
                // an empty one, so the contains checks below never run on null.
                String name = "";
                if (TextUtils.isEmpty(bean.getUsername())) {
                    name = "";
                } else {
                    name = bean.getUsername();
                }

                String contents = "";
                if (TextUtils.isEmpty(bean.getContents())) {
                    contents = "";
                } else {
                    contents = bean.getContents();
                }
                String mobile = "";
                if (TextUtils.isEmpty(bean.getMobile())) {
                    mobile = "";
                } else {
                    mobile = bean.getMobile();
                }
                ContentBean contentBean = null;
                if (bean.getContent() == null) {
                    contentBean = new ContentBean();
                } else {
                    contentBean = bean.getContent();
                }
                String content = "";
                if (TextUtils.isEmpty(contentBean.getContent())) {
                    content = "";
                } else {
                    content = contentBean.getContent();
                }

                // A bean is added at most once, at the first field that contains the key as a
                // case-sensitive substring; for example, the key "138" matches a mobile of
                // "13800001111" even when the name does not match.
                if (name.contains(key)) {
                    searchData.add(bean);
                } else if (mobile.contains(key)) {
                    searchData.add(bean);
                } else if (content.contains(key)) {
                    searchData.add(bean);
                } else if (contents.contains(key)) {
                    searchData.add(bean);
                }
            }
            // The key is handed to the adapter together with the matches, and setNewData replaces
            // whatever the list showed before.
            mAdpter.setKey(key);
            mAdpter.setNewData(searchData);
            // The empty view is shown only when nothing matches; a later hit shows the list again.
            if (searchData.size() <= 0) {
                showEmptyView(0, "没有搜索到相关客户信息");
            } else {
                showNormal();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // adapter.getData() is the filtered list currently shown, so position indexes that list,
        // not mDatas.
        OrdersBean bean = (OrdersBean) adapter.getData().get(position);
        Bundle b = new Bundle();
        b.putString("data", bean.getId());
        startActivity(BaseDetailAct.class, b);
    }

    public void getDataFromNet() {
        showLoading();
        // The TreeMap keeps the request parameters ordered by key; the token is read from shared
        // preferences and defaults to "" when none is stored.
        Map<String, String> map = new TreeMap<>();
        map.put("access_token", SpUtils.getString(this, "access_token", ""));
        mPresenter.getDataFromNet(map);
    }

    @Override
    public void requestListSuccess(APIResultList result) {
        super.requestListSuccess(result);
        showNormal();
        try {
            // If the cast throws ClassCastException, the message is logged and mDatas keeps its
            // previous value.
            mDatas = (List<OrdersBean>) result.getData().getList();

        } catch (ClassCastException e) {
            LogUtils.e(e.getMessage());
        }
        // The keyboard comes up only after the data has arrived, so a search typed from then on
        // has a list to filter.
        showKeyboard();
    }

    @Override
    public void requestFail(String code) {

    }

    @Override
    public boolean isGoTitle() {
        return false;
    }

    @Override
    public void showNetworkError() {
        showNormal();
        ToastUtils.showToast("网络错误");
    }

    @Override
    public int onRequestCodePermissions() {
        // This is the request code for the CALL_PHONE permission request that the row's call
        // listener starts.
        return RequestPermissionType.REQUEST_CODE_ASK_CALL_PHONE;
    }

    @Override
    public void requestPermissionSucess(){
        //通过了权限,就直接执行打电话
        Utils.call(mPhone);
    }

    /**
     * 加载焦点，开启键盘
     */

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than forcing it open; focus
        // then moves to the search field.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mEtContent.requestFocus();
    }

}
