/*
 * Contract every MVP screen offers its presenter: back navigation, toasts, keyboard hiding and a
 * wait dialog.
 */
package com.ixtetix.sdk.base;

import android.support.annotation.NonNull;

public interface IBaseView {
    @NonNull
    BasePresenter initPresenter();

    void back();

    void showToast(String msg);

    void hideKeybord();

    void showWaitDialog(String msg);

    void hideWaitDialog();
}
