package com.evnodor.evnodor.ui.RuleView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 刻度尺: a horizontal ruler with one tick per entry of its data, lineSpacing pixels apart, under a
 * fixed mark in the middle. Dragging or flinging slides the ruler; it comes to rest with a tick
 * under the mark, and the listener hears of every value that passes the mark. setSelectedValue
 * moves the ruler without telling the listener.
 */
public class RulerWheel extends View {
    /**
     * Data model 0: the entries are labels; every tenth entry gets a long tick and its label, every
     * fifth a middle tick.
     */
    private static final int MODEL_LABELS = 0;
    /**
     * Data model 1: the entries are whole numbers; values divisible by 10 get a long tick and their
     * label, those divisible by 5 a middle tick.
     */
    private static final int MODEL_NUMBERS = 1;

    /**
     * Distance between two ticks, in pixels.
     */
    public int lineSpacing;

    private List<String> data = new ArrayList<>();
    private int dataModel = MODEL_LABELS;
    private RulerListener<String> listener;
    /**
     * Index in data under the mark; fractional while the ruler moves.
     */
    private float position;
    private int selectedIndex;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;
    private float lastX;

    public RulerWheel(Context context) {
        this(context, null);
    }

    public RulerWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineSpacing = dp(10);
        tickPaint.setColor(Color.parseColor("#999999"));
        tickPaint.setStrokeWidth(dp(1));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        markPaint.setColor(Color.parseColor("#FF5A5F"));
        markPaint.setStrokeWidth(dp(2));
    }

    /**
     * Replaces the entries; the ruler goes back to the first one.
     */
    public void setData(List<String> list) {
        stopSettling();
        data = list == null ? new ArrayList<String>() : list;
        position = 0;
        selectedIndex = 0;
        invalidate();
    }

    public void setDataModel(int model) {
        dataModel = model;
        invalidate();
    }

    /**
     * A value not in the data leaves the ruler where it is.
     */
    public void setSelectedValue(String value) {
        int index = data.indexOf(value);
        if (index >= 0) {
            stopSettling();
            position = index;
            selectedIndex = index;
            invalidate();
        }
    }

    public void setScrollingListener(RulerListener<String> listener) {
        this.listener = listener;
    }

    private int spacing() {
        return Math.max(1, lineSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(dp(80) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        int top = getPaddingTop();
        int longTick = dp(30);
        for (int i = 0; i < data.size(); i++) {
            float x = centerX + (i - position) * spacing();
            if (x < -spacing() * 10 || x > getWidth() + spacing() * 10) {
                continue;
            }
            int step = tickStep(i);
            float length = step == 10 ? longTick : step == 5 ? longTick * 0.7f : longTick * 0.45f;
            canvas.drawLine(x, top, x, top + length, tickPaint);
            if (step == 10) {
                canvas.drawText(data.get(i), x, top + longTick + textPaint.getTextSize() * 1.3f, textPaint);
            }
        }
        canvas.drawLine(centerX, top, centerX, top + longTick * 1.2f, markPaint);
    }

    /**
     * 10 for a long tick with a label, 5 for a middle tick, 1 for a short one.
     */
    private int tickStep(int index) {
        int count = index;
        if (dataModel == MODEL_NUMBERS) {
            try {
                count = Integer.parseInt(data.get(index).trim());
            } catch (NumberFormatException e) {
                count = index;
            }
        }
        if (count % 10 == 0) {
            return 10;
        }
        return count % 5 == 0 ? 5 : 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSettling();
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onScrollStart(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(position - (event.getX() - lastX) / spacing());
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // A fling carries the ruler on by about a third of a second of its speed.
                float ticks = -velocityTracker.getXVelocity() / spacing() / 3f;
                velocityTracker.recycle();
                velocityTracker = null;
                settleTo(Math.max(0, Math.min(data.size() - 1, Math.round(position + ticks))));
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the ruler, held within the data, and reports a change of the value under the mark.
     */
    private void moveTo(float newPosition) {
        position = Math.max(0, Math.min(data.size() - 1, newPosition));
        int index = Math.round(position);
        if (index != selectedIndex) {
            String oldValue = data.get(selectedIndex);
            selectedIndex = index;
            if (listener != null) {
                listener.onValueChanged(this, oldValue, data.get(index));
            }
        }
        invalidate();
    }

    private void settleTo(int target) {
        settleAnimator = ValueAnimator.ofFloat(position, target);
        settleAnimator.setDuration((long) Math.min(800, 150 + 20 * Math.abs(target - position)));
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onScrollStop(RulerWheel.this);
                }
            }
        });
        settleAnimator.start();
    }

    private void stopSettling() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
