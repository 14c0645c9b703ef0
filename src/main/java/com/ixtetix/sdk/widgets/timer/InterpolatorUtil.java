package com.ixtetix.sdk.widgets.timer;

import android.os.SystemClock;

/**
 * 进度计算：start() 之后经过 delay 开始，在 duration 内从 0 走到 1，之后停在 1。
 */
public class InterpolatorUtil {

    /**
     * 插值类型，目前只有线性。
     */
    public enum TInterpolatorType {
        ELinear
    }

    private int mDuration;
    private int mDelay;
    private long mStartTime = SystemClock.uptimeMillis();

    /**
     * @param duration 一次从 0 到 1 的时长（毫秒）
     * @param type     插值类型（只有 ELinear，进度即时间比例）
     * @param delay    start() 之后的延迟（毫秒）
     */
    public void setAttrs(int duration, TInterpolatorType type, int delay) {
        this.mDuration = duration;
        this.mDelay = delay;
    }

    /**
     * 重新开始计时。
     */
    public void start() {
        mStartTime = SystemClock.uptimeMillis();
    }

    /**
     * @return 0..1 的进度，到时后正好是 1
     */
    public float getInterpolation() {
        if (mDuration <= 0) {
            return 1;
        }
        float t = (SystemClock.uptimeMillis() - mStartTime - mDelay) / (float) mDuration;
        if (t <= 0) {
            return 0;
        }
        return t >= 1 ? 1 : t;
    }
}
