package com.ixtetix.sdk.base.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixtetix.sdk.R;
import com.ixtetix.sdk.utils.SpUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Activity 基类. onCreate order: mContext, status bar colour, content view (getLayoutId()),
 * ButterKnife.bind, initData(), initView(savedInstanceState). Views are unbound in onDestroy.
 */
public abstract class BaseCompatActivity extends SupportActivity {

    protected Context mContext;

    private Unbinder mUnBinder;
    private ProgressDialog mProgressDialog;
    /**
     * Whether finish() plays the base's closing transition.
     */
    private boolean isTransAnim = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(setStatusBarColor());
        }
        initContentView();
        mUnBinder = ButterKnife.bind(this);
        initData();
        initView(savedInstanceState);
    }

    /**
     * Sets the content view; BaseMVPActivity uses getLayoutView() instead.
     */
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (isTransAnim) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * 获取布局ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化界面, after initData().
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化数据, before initView; subclasses call super.
     */
    protected void initData() {
    }

    /**
     * 状态栏颜色 applied in onCreate (API 21+).
     */
    protected int setStatusBarColor() {
        return ContextCompat.getColor(this, R.color.sdk_status_bar);
    }

    public void setIsTransAnim(boolean isTransAnim) {
        this.isTransAnim = isTransAnim;
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    /**
     * The bundle becomes the Intent's extras.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Logged in unless the stored "login" value is missing or "no".
     */
    public boolean isLogin() {
        return !"no".equals(SpUtils.getString(this, "login", "no"));
    }

    /**
     * 隐藏软键盘
     */
    public void hiddenKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Modal waiting dialog with msg; a second call only changes the message.
     */
    public void showProgressDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(msg);
        if (!isFinishing() && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
