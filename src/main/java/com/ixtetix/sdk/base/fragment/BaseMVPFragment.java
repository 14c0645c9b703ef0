/*
 * Fragment base for MVP screens. onAttach caches the host, onCreateView takes the root from the
 * subclass's getLayoutView, and onViewCreated binds ButterKnife to that root before calling
 * initUI. onDestroyView dismisses the wait dialog and then unbinds. The class also implements the
 * IBaseView actions (toast, back, keyboard, wait dialog) and a one-permission request flow whose
 * result comes back to this fragment.
 */
package com.ixtetix.sdk.base.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ixtetix.sdk.base.IBaseView;
import com.ixtetix.sdk.global.RequestPermissionType;
import com.ixtetix.sdk.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * MVP Fragment 基类. mActivity/mContext are set in onAttach; the view is getLayoutView(), bound
 * with ButterKnife as a whole, then initUI(root, savedInstanceState) runs. Views are unbound in
 * onDestroyView.
 */
public abstract class BaseMVPFragment extends SupportFragment implements IBaseView {

    protected Context mContext;
    /**
     * Set only in onAttach, so startNewActivity, back, hideKeybord, showWaitDialog and
     * requestPermission must not run before the fragment is attached.
     */
    protected Activity mActivity;

    private Unbinder mUnBinder;
    /**
     * Created lazily by the first showWaitDialog and reused afterwards; it is tied to mActivity,
     * not to this fragment's view.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return getLayoutView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding on the returned root means @BindView fields resolve only within this fragment's
        // layout and are usable from initUI onward.
        mUnBinder = ButterKnife.bind(this, view);
        initUI(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the views go away, so a wait dialog left open by a
        // request does not outlive the fragment's view.
        hideWaitDialog();
        super.onDestroyView();
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
    }

    public abstract View getLayoutView(LayoutInflater inflater, ViewGroup container);

    public abstract void initUI(View view, @Nullable Bundle savedInstanceState);

    /**
     * 重新加载 (the error view's reload tap).
     */
    public abstract void reload();

    public void startNewActivity(@NonNull Class<?> clz) {
        startActivity(new Intent(mActivity, clz));
    }

    /**
     * The bundle becomes the Intent's extras.
     */
    public void startNewActivity(@NonNull Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Requests permission with code onRequestCodePermissions(); requestPermissionSucess() runs
     * at once when it is already granted, else when the user grants it.
     */
    public void requestPermission(String permission) {
        if (ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED) {
            requestPermissionSucess();
        } else {
            // The fragment's own requestPermissions is used so the result arrives at this
            // fragment's onRequestPermissionsResult below, not only at the host activity.
            requestPermissions(new String[]{permission}, onRequestCodePermissions());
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
        // Only the first result is checked, which matches requestPermission asking for one
        // permission at a time; a denial or an empty result (cancelled dialog) does nothing.
        if (requestCode == onRequestCodePermissions() && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestPermissionSucess();
        }
    }

    @Override
    public void back() {
        // Back is routed through the host's onBackPressed, so the host decides whether this pops a
        // fragment or closes the activity.
        mActivity.onBackPressed();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void hideKeybord() {
        // The fragment's root window token is used; before onCreateView or after onDestroyView
        // getView() is null and the call does nothing.
        View view = getView();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Modal waiting dialog with msg; a second call only changes the message.
     */
    @Override
    public void showWaitDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(msg);
        // The show() guard keeps repeated calls from re-showing the dialog; only the message text
        // is updated.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideWaitDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
