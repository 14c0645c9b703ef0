package com.ixtetix.sdk.base.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.ixtetix.sdk.base.IGeneralBaseView;
import com.ixtetix.sdk.global.RequestPermissionType;
import com.ixtetix.sdk.utils.ToastUtils;

/**
 * MVP Activity 基类: the content view is getLayoutView(), and initView runs initEventAndData().
 */
public abstract class BaseMVPActivity extends BaseCompatActivity implements IGeneralBaseView {

    @Override
    protected void initContentView() {
        setContentView(getLayoutView());
    }

    /**
     * Content view, built before initData(); by default the getLayoutId() layout.
     */
    protected View getLayoutView() {
        return LayoutInflater.from(this).inflate(getLayoutId(), null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initEventAndData();
    }

    /**
     * Runs after the views are bound and initData() has attached the presenter.
     */
    protected void initEventAndData() {
    }

    public abstract void showLoading();

    public abstract void showError();

    public abstract void showEmptyView(int imgId, String msg);

    public abstract void showNormal();

    /**
     * 重新加载 (the error view's reload tap).
     */
    public void reload() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void back() {
        finish();
    }

    /**
     * Requests permission with code onRequestCodePermissions(); requestPermissionSucess() runs
     * at once when it is already granted, else when the user grants it.
     */
    public void requestPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            requestPermissionSucess();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, onRequestCodePermissions());
        }
    }

    public int onRequestCodePermissions() {
        return RequestPermissionType.REQUEST_CODE_ASK_CALL_PHONE;
    }

    /**
     * 授权成功
     */
    public void requestPermissionSucess() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == onRequestCodePermissions() && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestPermissionSucess();
        }
    }
}
