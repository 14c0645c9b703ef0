/*
 * Feedback screen. On start it loads the user's past feedback into a RecyclerView and watches the
 * keyboard state. Submit checks that the text is not empty, then sends it with the access token. A
 * successful submit clears the input and reloads the list. The submitting flag records whether the
 * latest request was a submit or a list load, so showNetworkError can add a submit-failure toast.
 * The one hashMap serves both requests and is cleared before each.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SoftKeyboardStateHelper;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.Utils;
import com.ixtetix.sdk.widgets.NoSrollView.NoScrollRecyclerView;
import com.melnotra.yanxuan.Bean.my.FeedBackListBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.my.FeedBackContract;
import com.melnotra.yanxuan.presenter.my.FeedBackPresenter;
import com.melnotra.yanxuan.ui.adapter.my.FeedBackAdapter;
import com.melnotra.yanxuan.ui.widgets.view.BaseEditText;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 意见反馈界面
 */
public class FeedBackActivity extends BaseRootMVPActivity<FeedBackContract.IFeedBackPresenter, FeedBackContract.IFeedBackModel> implements SoftKeyboardStateHelper.SoftKeyboardStateListener {

    @BindView(R.id.ll_feed_history)
    LinearLayout llFeedHistory;
    @BindView(R.id.recycler_view_hin)
    NoScrollRecyclerView recyclerViewHin;
    @BindView(R.id.btn_bottom_submit)
    Button btnBottomSubmit;
    /**
     * Shared by submit and list requests. Each request clears it, so keys from the other request
     * never leak in.
     */
    Map<String, String> hashMap = new TreeMap<>();
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.txt_feed_back)
    BaseEditText txtFeedBack;
    List<FeedBackListBean> list;
    FeedBackAdapter adapter;
    /**
     * Set to true on a submit click, even when the text is empty. Every list load resets it to
     * false.
     */
    private boolean submitting = false;

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return FeedBackPresenter.newInstance();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void reload() {
        super.reload();
        getFeedBackList();
    }

    @Override
    protected void initUI() {
        // The list request goes out before the adapter is created further down this method.
        getFeedBackList();
        btnBottomSubmit.setText("提交");
        // Keeps the history list from taking focus away from the feedback input.
        recyclerViewHin.setFocusable(false);
        recyclerViewHin.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedBackAdapter(null);
        recyclerViewHin.setAdapter(adapter);
        // The helper watches root_view to detect when the soft keyboard opens or closes.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(root_view);
        softKeyboardStateHelper.addSoftKeyboardStateListener(this);

    }

    @Override
    protected String getTextTitle() {
        return "意见反馈";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }


    @Override
    public boolean isGoTitle() {
        return false;
    }

    @OnClick({R.id.cb_agree_contract, R.id.txt_service_contract, R.id.btn_bottom_submit, R.id.txt_link_to_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom_submit://提交反馈
                hiddenKeyboard();
                submitting = true;
                String content = txtFeedBack.getText().toString();
                // Empty content shows a toast and sends nothing.
                if (Utils.isEmpty(content)) {
                    showToast("反馈内容不能为空");
                } else {
                    FileUtils.saveDataToFile(mContext,Utils.mapToJson("76"));
                    hashMap.clear();
                    hashMap.put("content", content);
                    // A missing token is sent as an empty string.
                    hashMap.put("access_token", SpUtils.getString(mContext, "access_token", ""));
                    mPresenter.feedBack(hashMap);
                }
                break;

        }
    }


    /**
     * 获取用户的反馈列表
     */
    private void getFeedBackList() {
        submitting = false;
        showLoading();
        hashMap.clear();
        hashMap.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.feedBackList(hashMap);
    }

    @Override
    public void showNetworkError() {
        // The submit-failure toast appears only when the failed request was the submission.
        showError();
        if (submitting) {
            showToast("信息提交失败，请重试");
        }
    }

    @Override
    public void requestSuccess(APIResult apiResult) {
        // A successful submit clears the input and reloads the history. getFeedBackList then
        // resets submitting.
        hiddenKeyboard();
        txtFeedBack.getText().clear();
        getFeedBackList();
    }


    @Override
    public void requestListSuccess(APIResultList result) {
        super.requestListSuccess(result);
        // A ClassCastException thrown while the adapter takes the list is logged and shown as the
        // error state.
        List<FeedBackListBean> list = result.getData().getList();
        try {
            adapter.setNewData(list);
            showNormal();
        } catch (ClassCastException e) {
            LogUtils.e(e.getMessage());
            showError();
        }
    }

    @Override
    public void requestFail(String code) {
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {

    }

    @Override
    public void onSoftKeyboardClosed() {
        // Hides the keyboard again once it reports as closed.
        hiddenKeyboard();
    }
}
