/*
 * Drives a send-code button through a countdown. Starting disables the button and shows the
 * remaining seconds on each tick; finishing re-enables it and restores its label. One
 * CountDownTimer is created lazily and reused across restarts until cancelCountdown drops it along
 * with the button reference.
 */
package com.melvetix.common.util;

import android.os.CountDownTimer;
import android.widget.Button;

import com.belvalin.android.library.basic.util.ViewUtils;

public class VerifyCodeTimer {
    private Button button;
    private boolean counting;
    public CountDownTimer countDownTimer;

    public VerifyCodeTimer(Button button) {
        this.button = button;
    }

    // 60 s countdown ticking every second; the button stays disabled until it finishes
    public void startCountdown() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millis) {
                    // Integer division floors the remaining time, so a tick at 59,600 ms shows 59.
                    ViewUtils.setText(button, "重新发送（" + millis / 1000 + "）");
                }

                @Override
                public void onFinish() {
                    ViewUtils.setEnabled(button, true);
                    ViewUtils.setText(button, "获取验证码");
                    counting = false;
                }
            };
        }
        ViewUtils.setEnabled(button, false);
        countDownTimer.start();
        counting = true;
    }

    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        button = null;
    }
}
