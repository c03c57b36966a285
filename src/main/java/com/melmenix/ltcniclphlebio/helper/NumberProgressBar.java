/*
 * Each draw lays the three parts out left to right between the paddings and centres them
 * vertically, deriving their positions afresh from progress. setProgress only stores the clamped
 * value and invalidates, and the measured height fits the taller of the text and the bars.
 */
package com.melmenix.ltcniclphlebio.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melmenix.ltcniclphlebio.R;

/**
 * A horizontal download bar: the reached part in the app colour, then the percentage text, then
 * the unreached part in grey. Progress runs from 0 to 100 and must be set on the UI thread.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;

    /**
     * Kept within 0..100 by setProgress, so the draw arithmetic needs no range checks.
     */
    private int progress = 0;

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float reachedBarHeight;
    private final float unreachedBarHeight;
    /**
     * Gap left on both sides of the percentage text, in pixels.
     */
    private final float textOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = ContextCompat.getColor(context, R.color.colorPrimary);
        reachedPaint.setColor(color);
        unreachedPaint.setColor(Color.rgb(204, 204, 204));
        textPaint.setColor(color);
        // The 10sp text size also sets the view's height in onMeasure.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        reachedBarHeight = dp(1.5f);
        unreachedBarHeight = dp(1.0f);
        textOffset = dp(3f);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ascent is negative, so this is the full glyph height.
        int textHeight = (int) (textPaint.descent() - textPaint.ascent());
        int content = (int) Math.max(textHeight, Math.max(reachedBarHeight, unreachedBarHeight));
        // Without an exact or at-most size from the parent, the height is the content plus the
        // vertical padding.
        int height = resolveSize(content + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;

        // The reached part ends where the text starts, so at 0% the text sits at the left edge.
        float reachedEnd = left + (right - left) * progress / MAX - textOffset;
        // With left 0, right 200 and textOffset 3: at 50% reachedEnd is 97 and the text starts at
        // 100; at 0% reachedEnd is -3 and the text starts at 0.
        float textStart = Math.max(left, reachedEnd + textOffset);
        // At 100% the text would start at 200, so it is pulled back inside and the reached part
        // ends one gap before it.
        if (textStart + textWidth > right) {
            textStart = right - textWidth;
            reachedEnd = textStart - textOffset;
        }
        // Skipped at 0%, where the reached part has no width.
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - reachedBarHeight / 2, reachedEnd, centerY + reachedBarHeight / 2,
                    reachedPaint);
        }
        // Subtracting half of descent plus ascent puts the glyph box's middle on centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // Skipped when the text already reaches the right edge, as at 100%.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - unreachedBarHeight / 2, right,
                    centerY + unreachedBarHeight / 2, unreachedPaint);
        }
    }
}
