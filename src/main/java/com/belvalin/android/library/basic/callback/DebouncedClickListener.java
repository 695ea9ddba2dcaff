/*
 * Click listener that calls onDebouncedClick unless a click was accepted less than 400ms earlier.
 * lastClickTime is static, so one click suppresses clicks on every instance within the window.
 */
package com.belvalin.android.library.basic.callback;

import android.view.View;

/**
 * 防抖动的控件点击事件
 * 主要用于控制一时间段内的快速点击
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    /** 快速点击的判定间隔 */
    private long intervalMillis = 400;

    public abstract void onDebouncedClick(View v);

    /** 最后一次点击时间 */
    private static long lastClickTime;

    private boolean isRapidClick() {
        long current = System.currentTimeMillis();
        long timeD = current - lastClickTime;
        // Rejected clicks leave lastClickTime unchanged, so the window counts from the last
        // accepted click. E.g. accepted at 1000, 1300 rejected, 1450 accepted. A gap of zero or
        // less is accepted.
        if (timeD > 0 && timeD < intervalMillis) {
            return true;
        }
        lastClickTime = current;
        return false;
    }

    @Override
    public void onClick(View v) {
        if (isRapidClick()) {
            return;
        }
        onDebouncedClick(v);
    }
}
