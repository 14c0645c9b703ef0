/*
 * Activity base that builds its presenter during onCreate's initData step, takes the model from
 * that presenter, and attaches the pair to this activity only when both exist. The IBaseView calls
 * are forwarded to the base activity's finish, keyboard and progress-dialog helpers.
 */
package com.ixtetix.sdk.base.activity;

import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IBaseView;
import com.ixtetix.sdk.utils.ToastUtils;

/**
 * MVP Activity on BaseCompatActivity (own layout, no state views): initData() attaches the
 * presenter to its model and this view; onDestroy detaches it.
 */
public abstract class BaseMVPCompatActivity<P extends BasePresenter, M extends IBaseModel>
        extends BaseCompatActivity implements IBaseView {

    protected P mPresenter;
    protected M mIModel;

    @Override
    protected void initData() {
        super.initData();
        // With no presenter, mPresenter and mIModel both stay null and nothing is attached, so
        // subclasses must null-check before using them.
        mPresenter = (P) initPresenter();
        if (mPresenter != null) {
            mIModel = (M) mPresenter.getModel();
            if (mIModel != null) {
                // Attaching needs a non-null model; if getModel() returns null, the presenter is
                // never attached to this view.
                mPresenter.attachMV(mIModel, this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detach runs after the base onDestroy has already hidden the progress dialog and unbound
        // the views.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachMV();
        }
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void hideKeybord() {
        hiddenKeyboard();
    }

    @Override
    public void showWaitDialog(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void hideWaitDialog() {
        hideProgressDialog();
    }
}
