/*
 * Builds a bottom action sheet entirely in code, with no layout file. builder() must run before
 * any other method, since it creates the dialog, the rounded content block with a hidden title
 * row, and the separate Cancel button that the setters and addSheetItem then fill in. Each added
 * item gets a divider and a centred row, and its number comes from how many children the content
 * block already holds. show() only displays the dialog that builder() prepared.
 */
package com.ixtetix.sdk.widgets.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 仿 iOS 的底部操作表：标题、若干彩色选项、取消按钮。
 * 用法：new ActionSheetDialog(context).builder().setTitle(..).addSheetItem(..).show()
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue(0xff037bff);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private final float density;
    /**
     * Null until builder() runs; setCancelable, show and every click handler use it.
     */
    private Dialog dialog;
    private TextView txtTitle;
    private LinearLayout layoutContent;

    public ActionSheetDialog(Context context) {
        this.context = context;
        // Screen density, kept for the dp() conversions.
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * 创建对话框，返回自身。
     */
    public ActionSheetDialog builder() {
        int pad = dp(8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        // 标题和选项在同一个白色圆角块里
        layoutContent = new LinearLayout(context);
        layoutContent.setOrientation(LinearLayout.VERTICAL);
        layoutContent.setBackground(roundWhite());
        // The title row is always child 0 of layoutContent, even while hidden, and the item
        // numbering in addSheetItem depends on that.
        txtTitle = row("", 0xff8f8f8f, 13);
        txtTitle.setVisibility(View.GONE);
        layoutContent.addView(txtTitle);
        root.addView(layoutContent);

        TextView cancel = row("取消", Color.BLACK, 18);
        cancel.setBackground(roundWhite());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet without calling any item listener.
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        lp.topMargin = pad;
        root.addView(cancel, lp);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // A transparent window background lets only the two rounded white blocks and the gap
        // between them show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * false 时返回键和点外部都不会关闭，只能点选项或取消。
     */
    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 添加一个选项；which 从 1 开始按添加顺序编号。点击后先关闭对话框再回调。
     */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // 子 View：标题 + 每个选项前一条分割线 + 选项
        final int which = (layoutContent.getChildCount() - 1) / 2 + 1;
        // Each item adds exactly two children, a divider and a row, which keeps the numbering
        // above at one per item: with only the title the count is 1, so which = 0 / 2 + 1 = 1;
        // after one item the count is 3, giving (3 - 1) / 2 + 1 = 2.
        View line = new View(context);
        line.setBackgroundColor(0xffdddddd);
        layoutContent.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView item = row(text, color.color, 18);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the callback finds the
                // sheet already closed.
                dialog.dismiss();
                listener.onClick(which);
            }
        });
        layoutContent.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView row(String text, int color, int sp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        // Every row, the title included, is at least 50dp tall.
        tv.setMinHeight(dp(50));
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private GradientDrawable roundWhite() {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.WHITE);
        d.setCornerRadius(dp(10));
        return d;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: with density 2.75, dp(10) gives 27.5 + 0.5 = 28, and dp(8)
        // gives 22 + 0.5 = 22.5, truncated to 22.
        return (int) (dp * density + 0.5f);
    }
}
