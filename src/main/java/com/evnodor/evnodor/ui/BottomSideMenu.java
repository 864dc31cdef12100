package com.evnodor.evnodor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * 底部滑出菜单: the bar at the bottom of the order screen that holds the order summary panel.
 * The caller shows or hides the panel, then calls open or close; the bar then grows or shrinks
 * from its old top edge with a short slide instead of jumping. It must sit at the bottom of its
 * parent for the slide to start where the bar was.
 */
public class BottomSideMenu extends LinearLayout {
    private boolean opened;

    public BottomSideMenu(Context context) {
        super(context);
    }

    public BottomSideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void open() {
        slide(true);
    }

    public void close() {
        slide(false);
    }

    private void slide(boolean open) {
        if (opened == open) {
            return;
        }
        opened = open;
        final int oldHeight = getHeight();
        // The new height is known only after the next layout pass, so the slide starts just
        // before the next draw.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                animate().cancel();
                setTranslationY(getHeight() - oldHeight);
                animate().translationY(0).setDuration(250).start();
                return true;
            }
        });
    }
}
