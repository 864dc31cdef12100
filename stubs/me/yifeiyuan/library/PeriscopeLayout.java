// Stand-in for PeriscopeLayout (me.yifeiyuan.library): a RelativeLayout that, when asked, floats a
// small red heart up from its bottom centre and fades it out. The app calls the play method under
// several names (playAnimation, addHeart, start, startAnimation, refresh); all do the same.
package me.yifeiyuan.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PeriscopeLayout extends RelativeLayout {
    private int travelHeight;

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** How far (px) a heart rises; 0 means the layout's own height. */
    public void setHeight(int height) {
        travelHeight = height;
    }

    public void refresh() {
        requestLayout();
        playAnimation();
    }

    public void start() {
        playAnimation();
    }

    public void startAnimation() {
        playAnimation();
    }

    public void addHeart() {
        playAnimation();
    }

    public void playAnimation() {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(heartDrawable(size));
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(heart, params);

        int rise = travelHeight > 0 ? travelHeight : Math.max(getHeight() - size, size * 3);
        AnimatorSet set = new AnimatorSet();
        // Each heart rises in a straight line, always the same red, and fades over 1.5 s, whereas
        // the library's hearts vary in colour and drift along random curves.
        set.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0f, -rise),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(1500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();
    }

    private static ShapeDrawable heartDrawable(int size) {
        Path path = new Path();
        path.moveTo(12, 21);
        path.cubicTo(-8, 8, 6, -4, 12, 5);
        path.cubicTo(18, -4, 32, 8, 12, 21);
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 24, 24));
        drawable.getPaint().setColor(Color.rgb(0xE8, 0x3A, 0x4F));
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        return drawable;
    }
}
