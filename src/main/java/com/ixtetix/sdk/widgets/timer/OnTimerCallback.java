/*
 * A single method that TimerUtil calls on the main thread on each tick.
 */
package com.ixtetix.sdk.widgets.timer;

/**
 * TimerUtil 的回调：每一帧调用一次。
 */
public interface OnTimerCallback {
    void onTimerTick();
}
