/*
 * Builds a general confirmation dialog. Its title, content, button labels and optional image are
 * set through chainable setters, then copied into the dialog_commom views in onCreate when the
 * dialog is first shown. Clicks on the cancel, confirm and close views go to one OnCloseListener,
 * with a confirm flag and a source code string. setParam sizes the window to a fraction of the
 * screen; AuthDialogManager calls it after show().
 */
package com.melnotra.yanxuan.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnotra.yanxuan.R;

/**
 * 通用dialog对话框
 * 取消按钮事件-- 1
 * 确定按钮事件-- 2
 * 关闭区域事件-- 0
 */

public class CommomDialog extends Dialog implements View.OnClickListener {
    /**
     * The fields from title through the image id are read only once, in initView, so setters
     * called after the dialog has been created do not change the visible views.
     */
    private String title;
    private String negativeName;//取消
    private Spanned positiveName;//确定

    /**
     * Zero means no image: initView then hides the ImageView and pads the title instead.
     */
    private int id = 0;//图片资源

    private OnCloseListener listener;
    private String content;
    private TextView contentTxt;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private ImageView dolImage;
    private View llCancel;
    private Context mContext;
    private boolean isShowViewCan;//为true时隐藏关闭区域

    public CommomDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public CommomDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    /**
     * This is the only constructor that sets isShowViewCan; with the others it stays false, so the
     * close area is shown.
     */
    public CommomDialog(Context context, int themeResId, String content, boolean isShowViewCan, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
        this.isShowViewCan = isShowViewCan;
    }

    protected CommomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommomDialog setPositiveButton(Spanned name) {
        this.positiveName = name;
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    public CommomDialog setImage(int id) {
        this.id = id;
        return this;
    }

    /**
     * Makes the window background transparent and sizes the window from the default display's
     * metrics. On a 1080×1920 screen, lp.width is (int)(1080*0.8)=864 and lp.height is
     * (int)(1920*0.7)=1344, centered. getWindow() is used without a check, so the dialog must have
     * a window, as it does after show().
     */
    public CommomDialog setParam() {

        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);

        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = (int) (d.heightPixels * 0.7);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initView, because findViewById only finds views from the
        // layout set here.
        setContentView(R.layout.dialog_commom);

        setCanceledOnTouchOutside(false); //设置点击dialog外侧不取消dialog
        initView();

    }

    private void initView() {
        contentTxt = (TextView) findViewById(R.id.content);
        dolImage = (ImageView) findViewById(R.id.dlog_image);

        llCancel = findViewById(R.id.view_cancel);

        titleTxt = (TextView) findViewById(R.id.title);

        submitTxt = (TextView) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);

        cancelTxt = (TextView) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);

        llCancel.setOnClickListener(this);
        if (isShowViewCan) {
            llCancel.setVisibility(View.GONE);
        }

        // Lets the content text scroll when it is longer than the TextView's height.
        contentTxt.setMovementMethod(ScrollingMovementMethod.getInstance());

        if (!TextUtils.isEmpty(content)) {
            contentTxt.setVisibility(View.VISIBLE);
            contentTxt.setText(content);
        } else {
            contentTxt.setVisibility(View.GONE);
        }
        // An empty or null label hides its button, so a dialog given only one label shows a single
        // button.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setVisibility(View.VISIBLE);
            submitTxt.setText(positiveName);
        } else {
            submitTxt.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setVisibility(View.VISIBLE);
            cancelTxt.setText(negativeName);
        } else {
            cancelTxt.setVisibility(View.GONE);
        }

        // An empty title leaves whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        // Without an image, the title gets 60 px top and 160 px bottom padding (raw pixels, not
        // dp) to fill the space.
        if (id != 0) {
            dolImage.setImageResource(id);
        } else {
            dolImage.setVisibility(View.GONE);
            titleTxt.setPadding(0, 60, 0, 160);
        }
    }


    @Override
    public void onClick(View view) {
        // Cancel and submit only notify the listener and leave the dialog open, so the listener
        // has to dismiss it. The close area also calls cancel() itself after notifying.
        switch (view.getId()) {
            case R.id.cancel:
                if (listener != null)
                    listener.onClick(this, false, "1");
                break;
            case R.id.submit:
                if (listener != null)
                    listener.onClick(this, true, "2");

                break;
            case R.id.view_cancel:
                if (listener != null)
                    listener.onClick(this, false, "0");
                cancel();
                break;
        }
    }

    /**
     * confirm is true only for the submit button; from carries the clicked view's code as a
     * string.
     */
    public interface OnCloseListener {
        public abstract void onClick(Dialog dialog,
                                     boolean confirm, String from);
    }

}
