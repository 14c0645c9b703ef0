/*
 * Shows a city picker with the IP-located city at the top and, below it, the hot cities followed
 * by every configured city. initUI reads the caller's tag, fills mCities and the list, wires the
 * clicks, then starts locating. The presenter's callbacks drive setLocateState, and the top
 * label's click handler reads that state to choose between picking the located city and retrying.
 * A pick posts an EventBean carrying the caller's tag and the chosen City, then closes the page.
 */
package com.melnotra.yanxuan.City;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.melnotra.yanxuan.Bean.EventBean;
import com.melnotra.yanxuan.Bean.home.CityBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.home.GetCityContract;
import com.melnotra.yanxuan.presenter.home.GetCityPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 城市选择：顶部是按IP定位的城市，下面先列热门城市，再列城市配置里的全部城市。
 * 选中后以 EventBean(extra "city" 的tag, City) 发给打开本页的界面，然后关闭。
 */
public class CityPickerActivity extends BaseRootMVPActivity<GetCityContract.GetCityPresenter, GetCityContract.IGetCityModel> {

    @BindView(R.id.city_picker_locate)
    TextView mTvLocate;
    @BindView(R.id.city_picker_list)
    ListView mLvCity;

    /**
     * 调用方的tag，如 home_city、auto_buy_city、push_city、ordinary_edit_city、auth_city
     */
    private String mTag;
    /**
     * Backs the list rows one to one: a row position indexes straight into this list, so the
     * adapter names must be built from it in the same order.
     */
    private final List<City> mCities = new ArrayList<>();
    /**
     * Starts as LOCATING because initUI calls locate() at once. The label click handler only acts
     * on SUCCESS or FAILED, so taps while locating do nothing.
     */
    private int mLocateState = LocateState.LOCATING;
    /**
     * Set only in requestInfoSuccess, just before the state becomes SUCCESS, so the SUCCESS label
     * and a pick never see it null.
     */
    private City mLocateCity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_picker;
    }

    @Override
    public boolean isGoTitle() {
        return false;
    }

    @Override
    protected String getTextTitle() {
        return "选择城市";
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return GetCityPresenter.newInstance();
    }

    @Override
    protected void initUI() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // 调用方有的putString、有的putSerializable，值都是String，按Serializable读两种都能取到
            Object tag = bundle.getSerializable("city");
            mTag = tag == null ? null : tag.toString();
        }
        CityConfig cityConfig = new CityConfig(this);
        // 热门城市解析失败时为null
        List<City> hotCities = cityConfig.getCityHOtList();
        if (hotCities != null) {
            mCities.addAll(hotCities);
        }
        // Hot cities come first, so a city present in both lists shows up twice; each row still
        // maps to its own City object.
        mCities.addAll(cityConfig.getCityList());
        List<String> names = new ArrayList<>();
        for (City city : mCities) {
            names.add(city.getZone_name());
        }
        mLvCity.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        mLvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into mCities because the adapter's names were built
                // from it in the same order.
                pickCity(mCities.get(position));
            }
        });
        mTvLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLocateState == LocateState.SUCCESS) {
                    pickCity(mLocateCity);
                } else if (mLocateState == LocateState.FAILED) {
                    // Retries only after a failure; while LOCATING the click is ignored, so a
                    // second request is not started while one is pending.
                    locate();
                }
            }
        });
        locate();
    }

    private void locate() {
        // Shows the locating text before the request, so a later success or failure replaces it.
        setLocateState(LocateState.LOCATING);
        mPresenter.getCurrentCity();
    }

    private void setLocateState(int state) {
        mLocateState = state;
        if (state == LocateState.LOCATING) {
            mTvLocate.setText("正在定位…");
        } else if (state == LocateState.FAILED) {
            mTvLocate.setText("定位失败，点击重试");
        } else {
            // Reached only for SUCCESS, after requestInfoSuccess has set mLocateCity.
            mTvLocate.setText("当前定位：" + mLocateCity.getZone_name());
        }
    }

    /**
     * 打开本页的界面在onDestroy前一直注册着EventBus，所以普通post即可送达。
     * 没有tag时不发：订阅方直接对getTag()调用equals
     */
    private void pickCity(City city) {
        if (mTag != null) {
            EventBus.getDefault().post(new EventBean(mTag, city));
        }
        finish();
    }

    @Override
    public void requestInfoSuccess(APIResultInfo result) {
        // Any other payload type leaves the label at LOCATING, and no retry is offered in that
        // state.
        if (result.getData().getInfo() instanceof CityBean) {
            CityBean cityBean = (CityBean) result.getData().getInfo();
            mLocateCity = new City();
            // The server's CityBean id and name map onto zone_id and zone_name, so the located
            // city has the same shape as the list entries.
            mLocateCity.setZone_id(cityBean.getId());
            mLocateCity.setZone_name(cityBean.getName());
            setLocateState(LocateState.SUCCESS);
        }
    }

    @Override
    public void requestFail(String code) {
        // Both failure paths turn the top label into a retry button.
        setLocateState(LocateState.FAILED);
    }

    @Override
    public void showNetworkError() {
        setLocateState(LocateState.FAILED);
    }
}
