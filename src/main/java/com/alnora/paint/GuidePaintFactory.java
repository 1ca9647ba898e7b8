/*
 * Builds the gray, 2 px stroke-only Paint for DrawingView's guides; each call returns a new
 * instance, so one of them can take a dash effect on its own.
 */
package com.alnora.paint;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Factory for the guides on the paint
 */
public final class GuidePaintFactory {
    public static Paint createGuidePaint() {
        Paint guidePaint= new Paint();
        guidePaint.setColor(Color.GRAY);
        guidePaint.setStrokeWidth(2.0f);
        guidePaint.setStyle(Paint.Style.STROKE);
        return guidePaint;
    }
}
