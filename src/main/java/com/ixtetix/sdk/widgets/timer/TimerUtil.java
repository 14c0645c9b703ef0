/*
 * Repeating per-frame tick on the main thread. start sets mRunning and posts mTick to a
 * main-looper Handler. mTick calls the callback, then posts itself again 16ms later for as long as
 * mRunning stays true. stop clears the flag and removes the pending post. The flag check in run
 * also ends a tick that was already taken off the queue.
 */
package com.ixtetix.sdk.widgets.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * 帧定时器：start() 之后在主线程大约每帧（16ms）调用一次 onTimerTick()，直到 stop()。
 */
public class TimerUtil {
    private static final long KFrameMs = 16;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final OnTimerCallback mCallback;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mCallback.onTimerTick();
            // The next tick is posted after the callback returns, so each period is 16ms plus the
            // time the callback takes.
            mHandler.postDelayed(this, KFrameMs);
        }
    };

    public TimerUtil(OnTimerCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 已经在运行时不会重复计时。
     */
    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mHandler.post(mTick);
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }
}
