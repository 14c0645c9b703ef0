/*
 * Draws a loading spinner of two concentric round-capped arcs that rotate in opposite directions.
 * The geometry is computed once by a pre-draw listener from the measured size, and onDraw turns
 * the interpolator's current progress into a rotation angle. start() sets up the linear
 * interpolator with the current duration and starts it and the timer. Each timer tick restarts the
 * interpolator once it reaches 1 and invalidates the view, so onDraw runs again. stop() halts only
 * the timer, which leaves the last frame on screen.
 */
package com.ixtetix.sdk.widgets.Dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ixtetix.sdk.utils.DensityUtil;
import com.ixtetix.sdk.widgets.timer.InterpolatorUtil;
import com.ixtetix.sdk.widgets.timer.OnTimerCallback;
import com.ixtetix.sdk.widgets.timer.TimerUtil;

public class LoadingAnimViewDecor extends View implements OnTimerCallback, IDecorProgressView {
    private final int KDuration = 650;
    private final float KMaxDegrees = 360f;
    private final int KWidthDp = 6;
    private final String KColorInside = "#5ac3f8";
    private final String KColorOut = "#87d7ff";
    /**
     * Time for one full turn in milliseconds. It is read only in start(), so a value from
     * setDuration applies from the next start.
     */
    private int mDuration = KDuration;

    private Paint mPaintInside;
    private Paint mPaintOut;

    private int mRadiusInside;
    private int mRadiusOut;

    private RectF mArcOut;
    private RectF mArcInside;
    private Point mPointCenter;

    private InterpolatorUtil mInUtil;
    private TimerUtil mTimerUtil;

    public LoadingAnimViewDecor(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        mPaintInside = new Paint();
        mPaintInside.setAntiAlias(true);
        mPaintInside.setColor(Color.parseColor(KColorInside));
        mPaintInside.setStyle(Paint.Style.STROKE);
        mPaintInside.setStrokeWidth(DensityUtil.dip2px(getContext(), KWidthDp));
        mPaintInside.setStrokeCap(Paint.Cap.ROUND);

        mPaintOut = new Paint();
        mPaintOut.setAntiAlias(true);
        mPaintOut.setColor(Color.parseColor(KColorOut));
        mPaintOut.setStyle(Paint.Style.STROKE);
        mPaintOut.setStrokeWidth(DensityUtil.dip2px(getContext(), KWidthDp));
        mPaintOut.setStrokeCap(Paint.Cap.ROUND);

        mArcOut = new RectF();
        mArcInside = new RectF();
        mPointCenter = new Point();
        mInUtil = new InterpolatorUtil();
        mTimerUtil = new TimerUtil(this);

        //监听 View 的绘制状态
        if (getViewTreeObserver().isAlive()) {
            // Width and height are zero until layout, so the listener keeps returning true and
            // waits. Once both centers are non-zero it builds the arcs and removes itself, which
            // fixes the geometry to the first measured size.
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                         @Override
                         public boolean onPreDraw() {
                            int xCenter = getWidth() / 2;
                            int yCenter = getHeight() / 2;
                            if (xCenter != 0
                                    && yCenter != 0) {
                                mRadiusOut = xCenter > yCenter ? yCenter : xCenter;
                                //Draw the rect completely inside the canvas.
                                mRadiusOut -= mPaintInside.getStrokeWidth() / 2;

                                mArcOut.set(xCenter - mRadiusOut,
                                        yCenter - mRadiusOut,
                                        xCenter + mRadiusOut,
                                        yCenter + mRadiusOut);

                                // Integer halving, so a radius of 44 gives an inner radius of 22.
                                mRadiusInside = mRadiusOut / 2;

                                mArcInside.set(xCenter - mRadiusInside,
                                        yCenter - mRadiusInside,
                                        xCenter + mRadiusInside,
                                        yCenter + mRadiusInside);
                                mPointCenter.set(xCenter, yCenter);
                                getViewTreeObserver().removeOnPreDrawListener(this);
                            }

                             //返回 true 表示 View 可以继续绘制
                             return true;
                        }
                    }
            );
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The count from the first save lets restoreToCount also undo the second save, so both
        // rotations are reverted before returning.
        final int layerCount = canvas.save();

        float interpolation = mInUtil.getInterpolation();

        //顺时针
        float degrees = KMaxDegrees * interpolation;

        // At interpolation 0.25 the outer 285-degree arc turns 90 degrees clockwise about the
        // center, while the inner 90-degree arc turns 90 degrees counter-clockwise.
        canvas.rotate(degrees, mPointCenter.x, mPointCenter.y);

        canvas.drawArc(mArcOut, 0, 285, false, mPaintOut);
        canvas.restore();
        canvas.save();

        //逆时针
        canvas.rotate(-degrees, mPointCenter.x, mPointCenter.y);
        canvas.drawArc(mArcInside, 180, 90, false, mPaintInside);

        canvas.restoreToCount(layerCount);
    }


    @Override
    public void onTimerTick() {
        // Restarts the interpolator when one pass has finished, so the spin repeats for as long as
        // the timer keeps ticking.
        if (mInUtil.getInterpolation() == 1) {
            mInUtil.start();
        }
        invalidate();
    }

    @Override
    public void start() {
        mInUtil.setAttrs(mDuration, InterpolatorUtil.TInterpolatorType.ELinear, 0);
        mInUtil.start();
        mTimerUtil.start();
    }

    @Override
    public void stop() {
        mTimerUtil.stop();
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }
}
