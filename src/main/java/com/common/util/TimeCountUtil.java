package com.common.util;

import android.os.CountDownTimer;

/**
 * Counts down from the given length (milliseconds) and reports the seconds left once a second,
 * ending with 0. It starts when it is made.
 */
public class TimeCountUtil {

    public interface OnCountListener {
        void onTick(int second);
    }

    private final CountDownTimer timer;

    public TimeCountUtil(final OnCountListener listener, long millis) {
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick((int) Math.round(millisUntilFinished / 1000.0));
            }

            @Override
            public void onFinish() {
                listener.onTick(0);
            }
        };
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }
}
