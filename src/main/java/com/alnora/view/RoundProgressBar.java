/*
 * Draws a ring that shows progress either as a stroked arc with centered percent text (style 0) or
 * as a filled wedge (style 1), all measured from the view width. Colors, sizes, maximum, text
 * visibility and style are read once from XML attributes. setProgress stores the value and
 * requests a redraw through postInvalidate.
 */
package com.alnora.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.alnora.StyleableIds;

/**
 * Round progressbar
 */
public class RoundProgressBar extends View {
    /**
     * The current progress value
     */
    private int progress;
    /**
     * One Paint is reused for ring, text and arc, so each section resets the fields it relies on.
     */
    private Paint strokePaint = new Paint();
    private int ringColor;
    private int progressColor;
    private int textColor;
    private float textSize;
    private float strokeWidth;
    private int maxValue;
    private boolean textVisible;
    private int progressStyle;


    public RoundProgressBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // Each attribute falls back to the default given here when absent; the array is recycled
        // right after.
        TypedArray ta = context.obtainStyledAttributes(attributeSet, StyleableIds.roundProgressBar);
        assert ta!=null;
        ringColor = ta.getColor(StyleableIds.roundProgressBarRingColor, Color.RED);
        progressColor = ta.getColor(StyleableIds.roundProgressBarProgressColor, Color.GREEN);
        textColor = ta.getColor(StyleableIds.roundProgressBarProgressTextColor, Color.GREEN);
        textSize = ta.getDimension(StyleableIds.roundProgressBarProgressTextSize, 15F);
        strokeWidth = ta.getDimension(StyleableIds.roundProgressBarStrokeWidth, 5F);
        maxValue = ta.getInteger(StyleableIds.roundProgressBarMaxValue, 100);
        textVisible = ta.getBoolean(StyleableIds.roundProgressBarTextVisible, true);
        progressStyle = ta.getInt(StyleableIds.roundProgressBarProgressStyle, 0);
        ta.recycle();
    }

    /**
     * Sets the progress, out of the max attribute, and redraws.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }


    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int center = getWidth() / 2;
        // Inset by half the stroke so the ring stays inside the view; width 200 and stroke 5 give
        // center 100 and radius 97 after truncation.
        int ringRadius = (int) (center - strokeWidth / 2.0F);

        //paint ring
        strokePaint.setColor(ringColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
        canvas.drawCircle(center, center, ringRadius, strokePaint);

        //paint text
        strokePaint.setStrokeWidth(0);
        strokePaint.setColor(textColor);
        strokePaint.setTextSize(textSize);
        strokePaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Whole percent, truncated: progress 37 of max 200 gives 18.
        int percent = (int) (((float) progress / (float) maxValue) * 100F);
        float textNum = strokePaint.measureText(percent + "%");
        // Text is drawn only in style 0 and only when the percent is not 0; its y adds half the
        // text size to approximate vertical centering.
        if (textVisible && percent != 0 && progressStyle == 0) {
            canvas.drawText(
                    percent + "%",
                    center - textNum / 2.0F,
                    center + textSize / 2.0F,
                    strokePaint);
        }

        //paint arc
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(progressColor);
        RectF rectF = new RectF(center - ringRadius, center - ringRadius, center
                + ringRadius, center + ringRadius);
        // Arcs start at 3 o'clock and sweep clockwise by integer degrees, so progress 1 of 3 gives
        // 120; maxValue must be nonzero or the division throws. Styles other than 0 and 1 draw no
        // arc.
        switch (progressStyle) {
            case 0:
                strokePaint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(rectF, 0.0F, (float) (360 * progress / maxValue), false,
                        strokePaint);
                break;

            case 1:
                strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0)
                    canvas.drawArc(rectF, 0.0F, (360 * progress / maxValue), true,
                            strokePaint);
                break;

        }
    }
}
