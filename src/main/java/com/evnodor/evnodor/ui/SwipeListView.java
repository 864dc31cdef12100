package com.evnodor.evnodor.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 侧滑删除列表: a row swiped to the left slides over to show the panel on its right, which is
 * getRightViewWidth() wide. Rows must be horizontal layouts whose content fills the list's width,
 * followed by that panel; the row is scrolled, so the panel comes in from the right edge. Letting
 * go past half the panel opens it, otherwise the row slides back. One row is open at a time: a
 * touch anywhere but on the open panel closes it.
 */
public class SwipeListView extends ListView {
    private int rightViewWidth;
    private int touchSlop;

    private float downX, downY;
    private View touchedRow;
    private View openRow;
    private int startScrollX;
    private boolean swiping;
    private boolean blocked;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightViewWidth = (int) (90 * getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    /**
     * Closes the open row at once, e.g. after its row was deleted.
     */
    public void resetSwipe() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                blocked = false;
                int position = pointToPosition((int) downX, (int) downY);
                touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                if (openRow != null) {
                    boolean onPanel = touchedRow == openRow && downX > getWidth() - rightViewWidth;
                    if (!onPanel) {
                        // This touch only closes the open row.
                        slideTo(openRow, 0);
                        openRow = null;
                        blocked = true;
                        return true;
                    }
                }
                startScrollX = touchedRow == null ? 0 : touchedRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (blocked) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (swiping || startSwipe(ev)) {
                    int x = (int) (startScrollX + downX - ev.getX());
                    touchedRow.scrollTo(Math.max(0, Math.min(rightViewWidth, x)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    if (touchedRow.getScrollX() > rightViewWidth / 2) {
                        slideTo(touchedRow, rightViewWidth);
                        openRow = touchedRow;
                    } else {
                        slideTo(touchedRow, 0);
                        if (openRow == touchedRow) {
                            openRow = null;
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A move that is more sideways than down, past the touch slop, starts a swipe; the list's own
     * press and scroll handling is cancelled.
     */
    private boolean startSwipe(MotionEvent ev) {
        if (swiping) {
            return true;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!canSwipe(touchedRow) || Math.abs(dx) < touchSlop || Math.abs(dx) < Math.abs(dy)) {
            return false;
        }
        swiping = true;
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        return true;
    }

    /**
     * Only rows with a panel beyond their right edge swipe; headers and footers do not.
     */
    private boolean canSwipe(View row) {
        if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() == 0) {
            return false;
        }
        ViewGroup group = (ViewGroup) row;
        return group.getChildAt(group.getChildCount() - 1).getRight() > group.getWidth();
    }

    private void slideTo(final View row, int x) {
        ValueAnimator slide = ValueAnimator.ofInt(row.getScrollX(), x);
        slide.setDuration(200);
        slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                row.scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        slide.start();
    }
}
