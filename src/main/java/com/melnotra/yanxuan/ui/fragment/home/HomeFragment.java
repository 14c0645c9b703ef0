/*
 * Shows the home screen as a tab strip over a ViewPager of HomeChildFragment pages. The first two
 * tabs are fixed, with ids -1 and 0, and the rest come from a LoanType list that is either cached
 * in SpUtils or fetched through GetCityPresenter. initView builds the pager from the cache,
 * onResume triggers getHomeTitle when the "isLoadData" flag is "1", and requestSuccess stores the
 * new filter list, clears that flag and rebuilds the tabs. mTitles is the one list shared with
 * MyPagerAdapter, so intTag must fill it before setUpdateTopTag runs. A sticky EventBus
 * subscription updates the city label and the dot on tab 1.
 */
package com.melnotra.yanxuan.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.ixtetix.sdk.base.fragment.BaseRootMVPFragment;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.Utils;
import com.ixtetix.sdk.widgets.tablayout.SlidingTabLayout;
import com.melnotra.yanxuan.AppApplication;
import com.melnotra.yanxuan.Bean.EventBean;
import com.melnotra.yanxuan.Bean.LoanType;
import com.melnotra.yanxuan.Bean.home.OrderListBean;
import com.melnotra.yanxuan.City.City;
import com.melnotra.yanxuan.City.CityPickerActivity;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.home.GetCityContract;
import com.melnotra.yanxuan.presenter.home.GetCityPresenter;
import com.melnotra.yanxuan.ui.activity.home.OrderSelectionListAct;
import com.melnotra.yanxuan.ui.activity.my.LoginCodeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseRootMVPFragment<GetCityContract.GetCityPresenter, GetCityContract.IGetCityModel> implements IGeneralBaseView
        , ViewPager.OnPageChangeListener {

    @BindView(R.id.tabs)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<LoanType> mTitles;
    /**
     * 订单状态 id
     */
    private int tabId = -2;
    private MyPagerAdapter myPagerAdapter;

    @OnClick({R.id.tv_express})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_express:
                // Logged-out users are sent to the login screen instead of the order list, and
                // only the logged-in branch records the "09" code.
                if (!isLogin()) {
                    startNewActivity(LoginCodeActivity.class);
                } else {
                    startNewActivity(OrderSelectionListAct.class);
                    FileUtils.saveDataToFile(mContext, Utils.mapToJson("09"));
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_home;
    }

    /**
     * 面板可见的时候重新刷新数据
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isLogin()) {
            // A stored "isLoadData" of "1" asks for a fresh tab list; requestSuccess writes "0"
            // back, so each time the flag is set the fetch runs once.
            if ("1".equals(SpUtils.getString(AppApplication.getInstance(), "isLoadData", "0"))) {
                tabId = -1;
                showLoading();
                getHomeTitle();
            }
        } else {
            // The "logout_msg" flag is consumed by resetting it to empty, so the tabs are rebuilt
            // from the logged-out "loanType" list only once per logout.
            if (("1").equals(SpUtils.getString(mContext, "logout_msg", ""))) {
                SpUtils.putString(mContext, "logout_msg", "");

                intTag(SpUtils.getDataList("loanType", LoanType.class));
                setUpdateTopTag();
            }
        }
    }


    /**
     * 获取全新type 转状态
     */
    private void getHomeTitle() {
        // A TreeMap keeps the parameters sorted by key; the result comes back through
        // requestSuccess.
        Map<String, String> param = new TreeMap<>();
        param.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        // zone_id is sent only when a city has been saved under "city", either by Event or
        // elsewhere.
        if (SpUtils.getObject("city", City.class) != null) {
            param.put("zone_id", SpUtils.getObject("city", City.class).getZone_id());
        }
        mPresenter.getAllOrder(param);
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return GetCityPresenter.newInstance();
    }

    @Override
    public void reload() {
        // Retrying after an error repeats the same tab-list request.
        getHomeTitle();
    }

    @Override
    protected void getPresenter() {
        super.getPresenter();
    }

    @Override
    public void onLeftClickListener() {
        super.onLeftClickListener();
        Bundle bundle = new Bundle();
        // The "home_city" value is the same tag that Event checks when the picked city is posted
        // back over EventBus.
        bundle.putSerializable("city", "home_city");
        startNewActivity(CityPickerActivity.class, bundle);
        FileUtils.saveDataToFile(mContext, Utils.mapToJson("06"));

    }

    @Override
    protected void initView() {
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // This instance is the list that intTag refills and MyPagerAdapter reads, so it must not
        // be replaced later.
        mTitles = new ArrayList<LoanType>();
        setLeftIcon(R.mipmap.drop_down_n);
        mTabLayout.setTextSelectColor(0xFF333333);
        mTabLayout.setTextUnselectColor(0xFFA2A2A2);
        if (SpUtils.getObject("city", City.class) != null) {
            City city = SpUtils.getObject("city", City.class);
            // Zone names longer than four characters are cut to their first four; a six-character
            // name shows characters 0 to 3.
            getTvLeftText().setText(city.getZone_name().length() > 4 ? city.getZone_name().substring(0, 4) : city.getZone_name());
        }
        // When logged out, tabs come from the default "loanType" list; when logged in with
        // "isLoadData" "0", they come from the cached "filter_list". When logged in with "1", no
        // pager is built here, and setUpdateTopTag creates it once onResume's fetch succeeds.
        if (!isLogin()) {
            initPageTrip(SpUtils.getDataList("loanType", LoanType.class));
        } else {
            if ("0".equals(SpUtils.getString(AppApplication.getInstance(), "isLoadData", "0"))) {
                initPageTrip(SpUtils.getDataList("filter_list", LoanType.class));
            }
        }
    }


    private void initPageTrip(List<LoanType> list) {
        intTag(list);
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        myPagerAdapter.setmTags(mTitles);
        viewPager.setAdapter(myPagerAdapter);
        mTabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        setUpdateTopTag();
    }


    /**
     * 整个栏目动态刷新
     */
    private void setUpdateTopTag() {
        // The adapter is created lazily for the case where initView skipped initPageTrip and the
        // tabs first arrive from the server.
        if (myPagerAdapter == null) {
            myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(myPagerAdapter);
            mTabLayout.setViewPager(viewPager);
            viewPager.addOnPageChangeListener(this);
        }
        // Handing mTitles over again calls notifyDataSetChanged, and because getItemPosition
        // returns POSITION_NONE every page is rebuilt for the new tag list.
        myPagerAdapter.setmTags(mTitles);
        mTabLayout.notifyDataSetChanged();
        //刷新消息小圆点
        if (("1").equals(SpUtils.getString(AppApplication.getInstance(), "refresh_push_order", "0"))) {
            //有需要推送订单
            mTabLayout.showMsg(1, 0);

        } else {
            mTabLayout.hideMsg(1);
        }
        mTabLayout.setCurrentTab(mTabLayout.getCurrentTab());
        //刷新整个页面
        mTabLayout.invalidate();
    }

    private void intTag(List<LoanType> list) {
        // The list is replaced in place: first id -1, then id 0, then the given types in order. A
        // list of three types yields five tabs, with those three at positions 2 to 4. The list
        // must not be null, because addAll throws on null.
        LoanType loanType = new LoanType();
        loanType.setId(-1);
        loanType.setTitle("全部");

        LoanType loanType1 = new LoanType();
        loanType1.setId(0);
        loanType1.setTitle("推送订单");

        mTitles.clear();
        mTitles.add(loanType);
        mTitles.add(loanType1);
        mTitles.addAll(list);
    }

    @Override
    protected String getTextTitle() {
        return getString(R.string.home_title);
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void requestInfoSuccess(APIResultInfo result) {

    }

    @Override
    public void requestListSuccess(APIResultList result) {

    }

    @Override
    public void requestSuccess(APIResult object) {
        // Only OrderListBean payloads are handled. When logged in, "isLoadData" is cleared even if
        // the filter list is null, and in that case the existing tabs are kept.
        if (object.getData() instanceof OrderListBean) {
            showNormal();
            OrderListBean orderListBean = (OrderListBean) object.getData();
            if (isLogin()) {
                SpUtils.putString(AppApplication.getInstance(), "isLoadData", "0");
                if (orderListBean.getFilter_list() != null) {
                    SpUtils.setDataList("filter_list", orderListBean.getFilter_list());
                    intTag(orderListBean.getFilter_list());
                    setUpdateTopTag();
                }
            }

        }
    }

    @Override
    public void requestFail(String code) {
        showError();
    }

    /**
     * 首页pagerAdapter
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * This holds the same object as mTitles, so edits made through intTag appear after
         * notifyDataSetChanged.
         */
        private List<LoanType> mTags;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setmTags(List<LoanType> mTags) {
            this.mTags = mTags;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is created with the id and title of the tag at its position.
            return HomeChildFragment.getInstance(mTags.get(position).getId(), mTags.get(position).getTitle());
        }

        @Override
        public int getCount() {
            return mTags == null ? 0 : mTags.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTags.get(position).getTitle();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The state adapter may hand back an existing or restored fragment without calling
            // getItem, so the id is pushed again to match the tag now at this position.
            HomeChildFragment fragment = (HomeChildFragment) super.instantiateItem(container, position);
            fragment.updateArguments(mTags.get(position).getId());
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone forces the ViewPager to recreate all pages after each
            // tag change.
            return POSITION_NONE;
        }

    }

    private int mPosition = 0;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Only tab 0 shows the left city title, refreshed from the saved city; tab 1 records "07"
        // and every later tab records "08".
        mPosition = position;
        if (position == 0) {
            setVisibleOrGoLeftTitle(View.VISIBLE);
            if (SpUtils.getObject("city", City.class) != null) {
                City city = SpUtils.getObject("city", City.class);
                getTvLeftText().setText(city.getZone_name().length() > 4 ? city.getZone_name().substring(0, 4) : city.getZone_name());
            }
        } else if (position == 1) {
            setVisibleOrGoLeftTitle(View.GONE);
            FileUtils.saveDataToFile(mContext, Utils.mapToJson("07"));
        } else {
            setVisibleOrGoLeftTitle(View.GONE);
            FileUtils.saveDataToFile(mContext, Utils.mapToJson("08"));
        }

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(EventBean messageEvent) {
        // Because the subscription is sticky, an event posted before registration is still
        // delivered when initView registers. A "home_city" event carries a City, which updates the
        // label and is saved under "city" so that later requests send its zone_id.
        if (messageEvent.getTag().equals("home_city")) {
            City city = (City) messageEvent.getObject();
            getTvLeftText().setText(city.getZone_name().length() > 4 ? city.getZone_name().substring(0, 4) : city.getZone_name());

            SpUtils.putObject("city", city);

        } else if ("push_msg_show".equals(messageEvent.getTag())) {
            mTabLayout.showMsg(1, 0);
        } else if ("push_msg_hide".equals(messageEvent.getTag())) {
            mTabLayout.hideMsg(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in initView, so a recreated view can
        // register again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
