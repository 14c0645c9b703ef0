/*
 * Draws a switch as a pill-shaped track with a white knob and keeps only a boolean state.
 * openSwitch and closeSwitch set that state and redraw. There is no animation and no touch
 * handling beyond being clickable.
 */
package com.ixtetix.sdk.widgets.SwitchButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：圆角底条加白色圆钮，开时圆钮在右、底条为绿色。
 * 点击不会自己切换，由调用方在点击回调里调用 openSwitch()/closeSwitch()。
 */
public class SwitchButton extends View {
    private static final int KColorOpen = 0xff4cd964;
    private static final int KColorClose = 0xffe5e5e5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOpen;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void openSwitch() {
        mOpen = true;
        invalidate();
    }

    public void closeSwitch() {
        mOpen = false;
        invalidate();
    }

    public boolean isSwitchOpen() {
        return mOpen;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时默认 50dp x 30dp
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps 50dp x 30dp for wrap_content, uses an exact size as given, and shrinks
        // to an at-most limit when that limit is smaller.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Using half the inner height as the corner radius gives fully round track ends.
        float r = h / 2;
        mRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        mPaint.setColor(mOpen ? KColorOpen : KColorClose);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        // 圆钮比底条小 2px 边距
        float cx = mOpen ? mRect.right - r : mRect.left + r;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, mRect.centerY(), r - 2, mPaint);
    }
}
