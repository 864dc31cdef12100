package com.evnodor.evnodor.ui.pickerview;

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
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: shows its strings as a vertical wheel with the selected one in the middle between
 * two lines. The wheel loops, so the first entry follows the last. Dragging or flinging turns it
 * and tapping a row above or below the middle turns to that row; when the wheel comes to rest on
 * an entry, the listener gets its index. The listener is also told the current index when it is
 * set, so its owner starts from the entry already shown.
 * <p>
 * Use: setList, then init, then setCurrentItem and setListener. setList may be called again later
 * to swap the entries.
 */
public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    /**
     * Position of the wheel in items: the entry at round(position) is in the middle.
     */
    private float position;
    private int itemHeight;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;
    private float lastY, downY;
    private boolean dragging;
    private int touchSlop;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        init();
    }

    public void setList(List<String> list) {
        items = list == null ? new ArrayList<String>() : list;
        invalidate();
    }

    /**
     * Sets up the text size and row height, and puts the wheel at rest on the first entry.
     */
    public void init() {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        itemHeight = (int) (textPaint.getTextSize() * 2.4f);
        stopSettling();
        position = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Moves the wheel without telling the listener.
     */
    public void setCurrentItem(int index) {
        stopSettling();
        position = items.isEmpty() ? 0 : Math.max(0, Math.min(items.size() - 1, index));
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
        if (listener != null && !items.isEmpty()) {
            listener.onItemSelected(getCurrentItem());
        }
    }

    private int getCurrentItem() {
        return items.isEmpty() ? 0 : floorMod(Math.round(position), items.size());
    }

    private static int floorMod(int value, int size) {
        int m = value % size;
        return m < 0 ? m + size : m;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (items.isEmpty()) {
            return;
        }
        int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            float distance = i - position;
            float y = centerY + distance * itemHeight;
            // Rows fade the further they are from the middle; the middle row is dark.
            float fade = Math.min(1f, Math.abs(distance) / (VISIBLE_ITEMS / 2f + 0.5f));
            int gray = Math.abs(distance) < 0.5f ? 0x33 : 0x99 + (int) (fade * 0x44);
            textPaint.setColor(Color.rgb(gray, gray, gray));
            canvas.drawText(items.get(floorMod(i, items.size())), centerX, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSettling();
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    position -= (event.getY() - lastY) / itemHeight;
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    // A fling carries the wheel on by about a third of a second of its speed.
                    float rows = -velocityTracker.getYVelocity() / itemHeight / 3f;
                    target = Math.round(position + rows);
                } else {
                    target = Math.round(position) + Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                settleTo(target);
                return true;
            default:
                return true;
        }
    }

    private void settleTo(float target) {
        settleAnimator = ValueAnimator.ofFloat(position, target);
        settleAnimator.setDuration((long) Math.min(800, 150 + 60 * Math.abs(target - position)));
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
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
                if (cancelled) {
                    return;
                }
                // Keeps position small while the wheel turns round and round.
                position = getCurrentItem();
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(getCurrentItem());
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
}
