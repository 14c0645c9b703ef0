/*
 * Hosts the four-tab main screen and, on a first launch, looks up the user's city.
 * initEventAndData builds the tabs from three arrays that share an index, and onTabChanged checks
 * every tab selection. A non-home tab selected while isLogin() is false sends the user back to tab
 * 0 and to login; otherwise the selection writes a record through FileUtils. When no "city" object
 * is stored, initData asks the presenter for the current city. requestInfoSuccess stores the
 * result and starts a chain of dialogs, while requestFail opens a dialog for choosing the city by
 * hand.
 */
package com.melnotra.yanxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.ixtetix.sdk.utils.Utils;
import com.ixtetix.sdk.widgets.TabHost.FragmentTabHost;
import com.melnotra.yanxuan.Bean.EventBean;
import com.melnotra.yanxuan.Bean.home.CityBean;
import com.melnotra.yanxuan.City.City;
import com.melnotra.yanxuan.City.CityPickerActivity;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.home.GetCityContract;
import com.melnotra.yanxuan.presenter.home.GetCityPresenter;
import com.melnotra.yanxuan.service.UserInfoService;
import com.melnotra.yanxuan.ui.activity.my.LoginCodeActivity;
import com.melnotra.yanxuan.ui.fragment.customer.CustomerFragment;
import com.melnotra.yanxuan.ui.fragment.home.HomeFragment;
import com.melnotra.yanxuan.ui.fragment.message.MessageFragment;
import com.melnotra.yanxuan.ui.fragment.my.MyFragment;
import com.melnotra.yanxuan.ui.widgets.dialog.custom.LocationDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseRootMVPActivity<GetCityContract.GetCityPresenter, GetCityContract.IGetCityModel> implements TabHost.OnTabChangeListener {

    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;

    /**
     * The three arrays are read by the same index i, giving the fragment class, selector drawable
     * and label of tab i. They must keep the same length and order. The label is also the tab id
     * that onTabChanged compares against.
     */
    private Class fragmentArray[] = {HomeFragment.class, CustomerFragment.class, MessageFragment.class, MyFragment.class};
    private int imageViewArray[] = {R.drawable.main_tab_homepage_selector, R.drawable.main_tab_customer_selector, R.drawable.main_tab_msg_selector, R.drawable.main_tab_me_selector};
    private String textViewArray[] = {"首页", "客户", "消息", "我的"};

    private List<Fragment> list = new ArrayList<>();

    private static final long WAIT_TIME = 2 * 1000L;         // 再点一次退出程序时间设置
    /**
     * Time in milliseconds of the last back press that showed the toast; 0 until the first such
     * press.
     */
    private long TOUCH_TIME = 0;
    private String tabStatus = "";
    /**
     * Holds the most recently shown dialog. showLocationDialog replaces it each time, so onPause
     * and the click handlers act only on the newest one.
     */
    private LocationDialog locationDialog;

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return GetCityPresenter.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing on pause means a dialog is not still open when the user returns to this
        // screen.
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The lookup runs only while nothing is stored under "city". requestInfoSuccess writes
        // that key, so after one successful lookup, later launches skip both the request and the
        // dialogs.
        if (SpUtils.getObject("city", City.class) == null) {
            mPresenter.getCurrentCity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // "logout_msg" is only read here and is not cleared, so every resume jumps to tab 0 while
        // it stays "1".
        if ("1".equals(SpUtils.getString(mContext, "logout_msg", ""))) {
            mTabHost.setCurrentTab(0);
        }
        if ("1".equals(SpUtils.getString(mContext, "go_home", ""))) {
            // "go_home" is cleared before switching, so it sends the user to the home tab only
            // once per time it is set.
            SpUtils.putString(mContext, "go_home", "");
            mTabHost.setCurrentTab(0);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (isLogin()) {
        }
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void initEventAndData() {
        // setup must run before any addTab. R.id.realcontent is the container where each tab's
        // fragment is shown.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realcontent);
        int count = textViewArray.length;
        for (int i = 0; i < count; i++) {
            // The label text is also the tab's id, so renaming a label changes which branch of
            // onTabChanged runs.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(textViewArray[i]).setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
            mTabHost.setTag(i);
        }
        mTabHost.getTabWidget().setDividerDrawable(null);
        mTabHost.setOnTabChangedListener(this);
    }


    @Override
    public boolean isGoTitle() {
        return true;
    }

    @Override
    protected String getTextTitle() {
        return null;
    }

    private View getTabItemView(int i) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_content, null);
        ImageView mImageView = (ImageView) view.findViewById(R.id.tab_imageview);
        TextView mTextView = (TextView) view.findViewById(R.id.tab_textview);
        TextView iv_tab_red = (TextView) view.findViewById(R.id.iv_tab_red);
        mImageView.setImageResource(imageViewArray[i]);
        mTextView.setText(textViewArray[i]);
        // The red badge starts hidden for every tab.
        iv_tab_red.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Example: a guest taps "消息". The tabId is not "首页" and isLogin() is false, so the host
        // returns to tab 0 and LoginCodeActivity opens. The per-tab branches below therefore run
        // only for the home tab or for a logged-in user.
        if (!tabId.equals("首页") && !isLogin()) {
            mTabHost.setCurrentTab(0);
            startActivity(LoginCodeActivity.class);
        } else if (tabId.equals("我的")) {
            // Each tab writes a JSON string built by Utils.mapToJson from its own code. The "我的"
            // tab also starts UserInfoService.
            FileUtils.saveDataToFile(mContext, Utils.mapToJson("13"));
            startService(new Intent(mContext, UserInfoService.class));
        } else if (tabId.equals("首页")) {
            FileUtils.saveDataToFile(mContext, Utils.mapToJson("77"));
        } else if (tabId.equals("客户")) {
            FileUtils.saveDataToFile(mContext, Utils.mapToJson("11"));
        } else if (tabId.equals("消息")) {
            FileUtils.saveDataToFile(mContext, Utils.mapToJson("12"));
        }
    }

    /**
     * Sticky delivery hands over the latest matching event posted before registration in onCreate.
     * MAIN mode runs the tab switch on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(EventBean messageEvent) {

        if ("update_tip".equals(messageEvent.getTag())) {
            mTabHost.setCurrentTab(1);
        }else if ("update_tab_home".equals(messageEvent.getTag())) {
            mTabHost.setCurrentTab(0);
        }
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void requestInfoSuccess(APIResultInfo result) {
        super.requestInfoSuccess(result);
        // Only a CityBean result is handled here; any other result goes through only the base
        // class handling.
        if (result.getData().getInfo() instanceof CityBean) {
            CityBean cityBean = (CityBean) result.getData().getInfo();
            getTvLeftText().setText(cityBean.getName());
            City city = new City();
            city.setZone_id(cityBean.getId());
            city.setZone_name(cityBean.getName());
            // Storing the city stops initData from requesting it again. Posting it as sticky also
            // reaches subscribers that register after this point.
            SpUtils.putObject("city", city);
            EventBus.getDefault().postSticky(new EventBean("home_city", city));
            // The title passed here decides what the confirm button does in showLocationDialog.
            showLocationDialog(cityBean, "客户所在城市", "如果定位不准确，请重新选择城市",
                    "", R.mipmap.location_icon, R.mipmap.citynav_bottommap_icon);
        }
    }

    @Override
    public void requestFail(String code) {
        // With no CityBean, the icon gets an empty label. The content link still opens the city
        // picker.
        showLocationDialog(null, "城市定位失败", "选择城市",
                "", R.mipmap.seekfailed_icon, R.drawable.location_bg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Each call builds a new dialog and stores it in locationDialog. Confirm depends on the title.
     * "客户所在城市" dismisses the dialog, writes a record and opens the "新人享好礼" dialog. "新人享好礼"
     * dismisses the dialog and opens login. For any other title, including the failure dialog,
     * confirm does nothing.
     */
    private void showLocationDialog(CityBean cityBean, final String title, String content, String tt, int resId, int reBack) {
        locationDialog = new LocationDialog(this);
        locationDialog.show();
        locationDialog.setTitle(title);
        locationDialog.setTit(tt);
        if (cityBean != null) {
            // The icon label is the first two characters of the city name.
            locationDialog.setIvLocationIcon(cityBean.getName().substring(0, 2), resId);
        } else {
            locationDialog.setIvLocationIcon("", resId);
        }
        locationDialog.setLLBackground(reBack);
        locationDialog.setContent(content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationDialog != null && locationDialog.isShowing()) {
                    locationDialog.dismiss();
                }
                Bundle mBundle = new Bundle();
                mBundle.putString("city", "home_city");
                startActivity(CityPickerActivity.class, mBundle);
                // Picking the city from the dialog writes its own record after the picker starts.
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("04"));
            }
        });
        locationDialog.setConfirm("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("客户所在城市".equals(title)) {
                    if (locationDialog != null && locationDialog.isShowing()) {
                        locationDialog.dismiss();
                    }
                    FileUtils.saveDataToFile(mContext, Utils.mapToJson("05"));
                    // This recursive call replaces locationDialog, so later dismissals and onPause
                    // act on the new dialog.
                    showLocationDialog(null, "新人享好礼", "8000严选币已偷偷放入你的账户",
                            "", R.mipmap.courtesy_icon, R.drawable.location_bg);
                } else if ("新人享好礼".equals(title)) {
                    if (locationDialog != null && locationDialog.isShowing()) {
                        locationDialog.dismiss();
                    }
                    startActivity(LoginCodeActivity.class);
                }
            }
        });
        locationDialog.setParam();
    }

    @Override
    public void onBackPressedSupport() {
        // Back pops a fragment while more than one entry is on the stack. Otherwise two presses
        // within WAIT_TIME are needed to finish. Example: a press at 10,000 ms toasts and stores
        // the time; one at 11,500 (gap 1,500 < 2,000) finishes; one at 12,500 (gap 2,500) toasts
        // again and restarts the window. The first press ever always toasts, because TOUCH_TIME is
        // 0.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            // 退出应用
            if ((System.currentTimeMillis() - TOUCH_TIME) < WAIT_TIME) {
                setIsTransAnim(false);

                finish();
            } else {
                TOUCH_TIME = System.currentTimeMillis();
                ToastUtils.showToast(R.string.press_again);
            }
        }

    }
}
