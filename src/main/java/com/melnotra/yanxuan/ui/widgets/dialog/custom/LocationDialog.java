/*
 * Shows a location prompt from the dialog_location layout: a city title, an underlined tappable
 * content line, an optional hint line, a confirm button and an icon label. The views are inflated
 * in init, which onCreate calls. Until the dialog has been created, on first show, each setter
 * does nothing, because its view field is still null. setParam fixes the window at 80% of the
 * screen width, with the height taken from a dimension resource.
 */
package com.melnotra.yanxuan.ui.widgets.dialog.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnotra.yanxuan.R;

public class LocationDialog extends Dialog {
    private Context context;
    private LinearLayout ll_location_bg;
    private TextView tvTitle;//标题
    private TextView tvContent;//内容
    private TextView tvConfirm,location_tv_icon, tvtit;

    public LocationDialog(@NonNull Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false); //设置点击dialog外侧不取消dialog
        init();
    }

    /**
     * init is public; running it again inflates a fresh layout, so any text and listeners set
     * earlier are lost.
     */
    public void init() {
        //获取布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_location, null);
        //初始化控件
        ll_location_bg = (LinearLayout) view.findViewById(R.id.location_bg);
        tvTitle = (TextView) view.findViewById(R.id.location_customer_city);
        tvContent = (TextView) view.findViewById(R.id.location_customer_select);
        tvtit = (TextView) view.findViewById(R.id.location_customer_tit);
        // The underline flag is added to the paint's flags; anti-aliasing and the rest stay.
        tvContent.getPaint().setFlags(tvContent.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvConfirm = (TextView) view.findViewById(R.id.location_tv_confirm);
        location_tv_icon = (TextView) view.findViewById(R.id.location_tv_icon);
        setContentView(view);
    }

    /**
     * 设置弹框样式大小
     */
    public void setParam() {
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        lp.width = (int) (d.widthPixels * 0.8);
        // getDimension returns the resource already converted to pixels for the current density,
        // as a float that is truncated here. The height therefore follows the resource, not the
        // screen size.
        lp.height = (int) (context.getResources().getDimension(R.dimen.dp_400));
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 设置背景
     */

    public void setLLBackground(int bgID) {
        // Every setter has this null check: before onCreate the views do not exist, and the call
        // is silently ignored.
        if (ll_location_bg != null) {
            ll_location_bg.setBackgroundResource(bgID);
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }


    /**
     * 选择城市
     *
     * @param content
     * @param listener
     */
    public void setContent(String content, View.OnClickListener listener) {
        if (tvContent != null) {
            tvContent.setText(content);
            tvContent.setOnClickListener(listener);
        }
    }

    /**
     * 选择城市提示
     *
     * @param tit
     */
    public void setTit(String tit) {
        if (tvtit != null) {
            // An empty hint leaves the line as it was. A non-empty hint makes the line visible,
            // and nothing here hides it again.
            if (!tit.isEmpty()) {
                tvtit.setVisibility(View.VISIBLE);
                tvtit.setText(tit);
            }

        }
    }

    /**
     * 设置确定按钮文字和监听
     *
     * @param text
     * @param listener
     */
    public void setConfirm(String text, View.OnClickListener listener) {
        if (tvConfirm != null) {
            // The listener replaces any earlier one and receives the confirm view; it does not
            // dismiss the dialog by itself.
            tvConfirm.setText(text);
            tvConfirm.setOnClickListener(listener);
        }
    }

    /**
     * 设置ICON
     *
     * @param text
     */

    public void setIvLocationIcon(String text, int resId) {
        if (location_tv_icon != null) {
            location_tv_icon.setText(text);
            // The text and background resource are applied together, so the icon is drawn as the
            // label's background, behind its text.
            location_tv_icon.setBackgroundResource(resId);
        }
    }
}
