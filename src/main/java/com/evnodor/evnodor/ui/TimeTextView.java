package com.evnodor.evnodor.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 订单支付倒计时: counts down to the time given to startCountdown, once a second, showing the
 * remaining pay time as "剩余支付时间 mm:ss" (hours in front when there are any). At zero it shows
 * "支付已超时" and disables the pay button it was given. Text set from outside, such as setText("")
 * for a paid order in a reused list row, ends a running countdown.
 */
public class TimeTextView extends TextView {
    private long endTime;
    private TextView payButton;
    private boolean counting;
    private boolean ticking;

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * millis is the time left to pay; the pay button is enabled while time is left.
     */
    public void startCountdown(long millis, TextView payButton) {
        removeCallbacks(tick);
        this.payButton = payButton;
        endTime = SystemClock.elapsedRealtime() + millis;
        counting = true;
        if (payButton != null) {
            payButton.setEnabled(millis > 0);
        }
        showTime();
    }

    /**
     * Remaining seconds, rounded up; 0 when no countdown runs or the time is up.
     */
    public long getTime() {
        if (!counting) {
            return 0;
        }
        long left = endTime - SystemClock.elapsedRealtime();
        return left > 0 ? (left + 999) / 1000 : 0;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showTime();
        }
    };

    private void showTime() {
        long seconds = getTime();
        ticking = true;
        if (seconds > 0) {
            long hours = seconds / 3600;
            long minutes = seconds % 3600 / 60;
            String time = String.format("%02d:%02d", minutes, seconds % 60);
            setText("剩余支付时间 " + (hours > 0 ? hours + ":" + time : time));
        } else if (counting) {
            counting = false;
            setText("支付已超时");
            if (payButton != null) {
                payButton.setEnabled(false);
            }
        }
        ticking = false;
        if (counting) {
            // The next tick lands when the shown second changes.
            long delay = (endTime - SystemClock.elapsedRealtime()) % 1000;
            postDelayed(tick, delay > 0 ? delay : 1000);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!ticking && counting) {
            counting = false;
            removeCallbacks(tick);
        }
        super.setText(text, type);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (counting) {
            removeCallbacks(tick);
            showTime();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
