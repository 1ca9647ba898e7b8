/*
 * Holds the brush style and color read from the private preferences file "awt_paint_setting". Both
 * stay 0 until loadSettings runs, which falls back to style 0 and black for missing keys.
 * DrawingView reads them once, when it is built.
 */
package com.alnora.paint;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Paint brush settings: style and color
 */
public final class PaintSettings {
    private int brushColor;
    private int brushStyle;
    private Context context;

    public PaintSettings(Context context) {
        this.context=context;
    }

    public final int getBrushStyle() {
        return brushStyle;
    }

    public final int getBrushColor() {
        return brushColor;
    }

    public final void loadSettings(){
        SharedPreferences settings = context.getSharedPreferences("awt_paint_setting",Context.MODE_PRIVATE);
        this.brushStyle = settings.getInt("paint_brush_style", 0);
        this.brushColor=settings.getInt("paint_brush_color",Color.BLACK);
    }

}
