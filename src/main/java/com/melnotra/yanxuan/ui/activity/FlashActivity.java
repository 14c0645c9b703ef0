/*
 * Shows a splash screen with a short countdown, then opens CustomLoanTypeAct. initView starts
 * RegisterDeviceService and draws the layout behind a transparent status bar. It then either
 * finishes at once or uploads events and starts the countdown. The countdown's completion and a
 * tap on the fl_la layout both lead to goNextPage. mIsCancle is set first on a tap or back press,
 * so the countdown's completion does not navigate a second time.
 */
package com.melnotra.yanxuan.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtetix.sdk.base.activity.BaseCompatActivity;
import com.ixtetix.sdk.utils.LogUtils;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.api.EventAddDevice;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.service.RegisterDeviceService;
import com.melnotra.yanxuan.ui.activity.startpage.CustomLoanTypeAct;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class FlashActivity extends BaseCompatActivity {
    @BindView(R.id.iv_ad)
    ImageView ivAd;

    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.fl_la)
    LinearLayout flAd;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    //倒计时的秒数
    private int mTime = 2;
    //自定义的用于判断是否取消的标志
    private boolean mIsCancle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        startService(new Intent(this, RegisterDeviceService.class));
        LogUtils.d("LoanType============================注册设备");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The activity was brought forward from an already running task, so it closes instead of
        // repeating the splash flow.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            EventAddDevice.uploadEvents(getApplication());
            initCountDown();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash;
    }

    /***
     * 状态栏颜色
     * @return
     */
    @Override
    protected int setStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Marking the flow cancelled keeps the pending countdown from opening the next page after
        // this activity has finished; the flag is also passed to the base class's animation
        // setting.
        mIsCancle = true;
        setIsTransAnim(mIsCancle);
        finish();

    }

    @OnClick({R.id.fl_la})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_la:
                mIsCancle = true;
                goNextPage();
                break;
        }
    }

    private void initCountDown() {
        Glide.with(this).load(R.mipmap.flash_bg).into(ivAd);
        // interval emits 0, 1, ... one second apart; take(mTime) stops after two values, and the
        // map turns them into 2 and 1.
        Observable.interval(1, TimeUnit.SECONDS) //轮询循环时间(每轮发送一个Long类型的数据)
                .take(mTime) //轮询次数
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        return mTime - aLong;
                    }
                })
                .compose(RxHelper.<Long>rxSchedulerHelper())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Long value) {
                        tvCountDown.setText(String.valueOf(value));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs after the last tick; skipped when a tap or back press already
                        // handled navigation.
                        if (!mIsCancle) {
                            goNextPage();
                        }
                    }
                });

    }

    private void goNextPage() {
        startActivity(new Intent(this, CustomLoanTypeAct.class));
        // Finishing removes the splash from the back stack, so Back from the next page does not
        // return here.
        FlashActivity.this.finish();
    }
}
