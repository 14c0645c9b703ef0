/*
 * Draws a round coloured badge holding a short white title. The constructor makes an oval
 * GradientDrawable, fills it with a default blue and sets it as the background.
 * setCtvBackgroundColor later refills that same drawable, so the oval shape stays and only its
 * colour changes.
 */
package com.ixtetix.sdk.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 圆形彩色标记：一个字的白色标题（如 "充"/"支"/"赠"）放在 ARGB 底色上。
 */
public class ColorTextView extends TextView {
    private final GradientDrawable mBackground = new GradientDrawable();

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackground.setShape(GradientDrawable.OVAL);
        mBackground.setColor(0xff0086e5);
        setBackground(mBackground);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    /**
     * 设置底色（ARGB）
     */
    public void setCtvBackgroundColor(int argb) {
        mBackground.setColor(argb);
        invalidate();
    }

    /**
     * 设置标题文字
     */
    public void setCtvTitleText(String text) {
        setText(text);
    }
}
