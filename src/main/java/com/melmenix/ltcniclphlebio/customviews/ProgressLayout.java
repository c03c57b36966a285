/*
 * Draws a row of dots that run across the view one after another, driven by a repeating animator.
 * onAttachedToWindow starts a linear ValueAnimator whose update listener turns its fraction into
 * roundTime and invalidates. onDraw derives each dot's own progress from roundTime and places it
 * along the travel through the interpolator. roundTime is the only state the animator and drawing
 * share, and the animator drives redraws only between attach and detach.
 */
package com.melmenix.ltcniclphlebio.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.melmenix.ltcniclphlebio.R;
import com.melmenix.ltcniclphlebio.helper.HesitateInterpolator;

/**
 * The running dots of the loading dialog. Each of SPOT_COUNT dots (drawable dot_loading_dot, size
 * dimen spot_size) crosses the view from left to right, slowing in the middle
 * (HesitateInterpolator), each starting DELAY ms after the previous one; the round repeats while
 * the view is attached to a window.
 */
public class ProgressLayout extends View {

    private static final int SPOT_COUNT = 5;
    private static final int DELAY = 150;
    private static final int DURATION = 1500;

    private final Drawable dot;
    private final int spotSize;
    private final HesitateInterpolator interpolator = new HesitateInterpolator();
    private ValueAnimator animator;
    /** Milliseconds into the current round. */
    private long roundTime;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dot = ContextCompat.getDrawable(context, R.drawable.dot_loading_dot);
        spotSize = getResources().getDimensionPixelSize(R.dimen.spot_size);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits one dot plus vertical padding; width takes whatever size the parent offers.
        int height = resolveSize(spotSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A round lasts until the last dot finishes: 1500 + 150 * 4 = 2100 ms, so the fifth dot
        // starts at 600 ms and ends exactly as the round repeats.
        long round = DURATION + (long) DELAY * (SPOT_COUNT - 1);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(round);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            roundTime = (long) (a.getAnimatedFraction() * round);
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starting one dot width left of the padding makes each dot slide in from outside the
        // content; with width 300, no padding and spotSize 10, x runs from -10 to 300.
        int left = getPaddingLeft() - spotSize;
        int travel = getWidth() - getPaddingRight() - left;
        int top = getPaddingTop();
        for (int i = 0; i < SPOT_COUNT; i++) {
            // Per-dot progress: roundTime 900 with i = 2 gives (900 - 300) / 1500 = 0.4; values
            // outside 0..1 mean the dot has not started yet or has already crossed.
            float t = (roundTime - (float) DELAY * i) / DURATION;
            if (t < 0f || t > 1f) {
                continue;
            }
            int x = left + (int) (interpolator.getInterpolation(t) * travel);
            dot.setBounds(x, top, x + spotSize, top + spotSize);
            dot.draw(canvas);
        }
    }
}
