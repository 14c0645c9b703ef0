package com.melnotra.yanxuan.ui.widgets.dialog;

import android.content.Context;
import android.text.Html;

import com.melnotra.yanxuan.R;

/**
 * Auth 相关Dialog管理类
 */
public class AuthDialogManager {
    /**
     * 未认证提示
     *
     * @param context
     * @param content          提示内容
     * @param title            提示title
     * @param negativeTitle    取消按钮文字
     * @param positiveTitle    确认按钮文字(HTML)
     * @param bgID             图片资源,为0时不显示
     * @param isShowViewCan    为true时隐藏关闭区域
     * @param onCloseListener
     * @return
     */
    public static CommomDialog showNoAuthDialog(Context context, String content,
                                                String title,
                                                String negativeTitle,
                                                String positiveTitle,
                                                int bgID,
                                                boolean isShowViewCan,
                                                CommomDialog.OnCloseListener onCloseListener) {

        // CommomDialog reads title, buttons and image in onCreate, which runs on the first show(),
        // so every setter must be chained before show() to take effect.
        CommomDialog dialog = new CommomDialog(context, R.style.dialog, content, isShowViewCan, onCloseListener);
        dialog.setTitle(title)
                .setNegativeButton(negativeTitle)
                .setPositiveButton(Html.fromHtml(positiveTitle))
                .setImage(bgID)
                .show();
        // This runs after show() so the window gets its final size once the content view exists:
        // 80% of screen width and 70% of screen height.
        dialog.setParam();
        return dialog;
    }

}
