package com.alnora;

/**
 * Styleable attribute arrays and the indexes into them.
 */
public final class StyleableIds {
    public static int modeOne = 1;
    public static int modeZero = 0;
    /**
     * Indexed by modeZero and modeOne, positions 0 and 1 of this two-element array.
     */
    public static final int[] pairAttrs = new int[] { 2130771968, 2130771969 };
    /**
     * The RoundProgressBar styleable. The index fields roundProgressBarRingColor to
     * roundProgressBarProgressStyle address positions 0 to 7 of this eight-element array, so
     * reordering its entries breaks every attribute lookup made with them.
     */
    public static final int[] roundProgressBar = new int[] { 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977 };
    public static int roundProgressBarMaxValue = 5;
    public static int roundProgressBarStrokeWidth = 4;
    public static int roundProgressBarProgressColor = 1;
    public static int roundProgressBarProgressStyle = 7;
    public static int roundProgressBarTextVisible = 6;
    public static int roundProgressBarProgressTextSize = 3;
    public static int roundProgressBarProgressTextColor = 2;
    public static int roundProgressBarRingColor = 0;
}
