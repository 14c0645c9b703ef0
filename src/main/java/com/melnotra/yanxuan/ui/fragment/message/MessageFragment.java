/*
 * Shows a two-tab message center: a CommonTabLayout titled from mTitles above a FrameLayout that
 * holds one MessageCardFragment per tab. initUI fills mFragments. On a fresh start it creates and
 * loads the children, and after a restore it recovers them from the child fragment manager.
 * initView builds the tab entries and wires tab selection to showHideFragment. The tab position is
 * used directly as an index into mFragments, so mTitles and mFragments must stay the same length
 * and in the same order.
 */
package com.melnotra.yanxuan.ui.fragment.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.fragment.BaseRootMVPFragment;
import com.ixtetix.sdk.widgets.tablayout.CommonTabLayout;
import com.ixtetix.sdk.widgets.tablayout.listener.CustomTabEntity;
import com.ixtetix.sdk.widgets.tablayout.listener.OnTabSelectListener;
import com.melnotra.yanxuan.Bean.TabMeEntity;
import com.melnotra.yanxuan.R;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class MessageFragment extends BaseRootMVPFragment {
    /**
     * FIRST and SECOND are both indexes into mFragments and the argument given to
     * MessageCardFragment.newInstance, so index 0 is the first tab's page.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    @BindView(R.id.fl_me_change)
    FrameLayout flMeChange;
    private View rootView;
    private String[] mTitles = {"系统消息", "活动通知"};//消息中心：系统消息，活动通知

    /**
     * Two slots, one per entry in mTitles; selecting a tab position outside this range would
     * throw.
     */
    private SupportFragment[] mFragments = new SupportFragment[2];
    @BindView(R.id.tablay_me)
    CommonTabLayout tabMe;
    private ArrayList<CustomTabEntity> mTabMe = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.frag_message;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        super.initUI(view, savedInstanceState);
        initFragments(savedInstanceState);
    }

    private void initFragments(Bundle savedInstanceState) {
        // A fresh start creates both children and loads them with FIRST shown. On restore, the
        // fragment manager has already re-created them, so they are looked up, in the order they
        // were added (both are MessageCardFragment), instead of being added a second time.
        if (savedInstanceState == null) {
            mFragments[FIRST] = MessageCardFragment.newInstance(FIRST);
            mFragments[SECOND] = MessageCardFragment.newInstance(SECOND);
            loadMultipleRootFragment(R.id.fl_me_change, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND]);
        } else {
            mFragments[FIRST] = (SupportFragment) getChildFragmentManager().getFragments().get(FIRST);
            mFragments[SECOND] = (SupportFragment) getChildFragmentManager().getFragments().get(SECOND);
        }
    }


    @Override
    protected void initView() {
        setVisibleOrGoLeftTitle(View.GONE);
        // mTabMe is a field that outlives a single initView call, so this guard keeps a repeated
        // call from appending the two titles again and showing four tabs.
        if (mTabMe.size() < 2) {
            for (int i = 0; i < mTitles.length; i++) {
                mTabMe.add(new TabMeEntity(mTitles[i], 0, 0));
            }
        }
        tabMe.setTabData(mTabMe);
        tabMe.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting tab 1 makes mFragments[1] the visible child; this relies on
                // initFragments having filled the array before any tab is tapped.
                showHideFragment(mFragments[position]);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected String getTextTitle() {
        return "消息";
    }

    @Override
    public void reload() {

    }

    @Override
    public boolean isGoTitle() {
        return false;
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void requestSuccess(APIResult result) {

    }

    @Override
    public void requestFail(String code) {

    }

    @OnClick({R.id.cardView, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cardView:
                break;
            case R.id.btn_back:
                break;
        }
    }

    @Override
    public void showNetworkError() {

    }
}
