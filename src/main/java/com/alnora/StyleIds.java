/*
 * Holds style resource ids as static, non-final int fields, so any code can reassign one and later
 * readers see the new value. The 37 fields hold distinct values, so no two names refer to the same
 * style.
 */
package com.alnora;

/**
 * Style resource ids, listed in an order unrelated to their values; always refer to them by field,
 * never by arithmetic on values.
 */
public final class StyleIds {
    /**
     * Numeric suffixes do not follow the values: styleItem1 holds a larger value than styleItem5.
     */
    public static int styleItem1 = 2131230727;
    public static int styleItem10 = 2131230735;
    public static int styleItem11 = 2131230756;
    public static int styleItem12 = 2131230754;
    public static int styleItem13 = 2131230747;
    public static int styleItem14 = 2131230741;
    public static int styleItem15 = 2131230742;
    public static int styleItem16 = 2131230744;
    public static int styleItem17 = 2131230745;
    public static int styleItem18 = 2131230743;
    public static int styleItem19 = 2131230746;
    public static int styleItem2 = 2131230722;
    public static int styleItem20 = 2131230740;
    public static int styleItem21 = 2131230751;
    public static int styleItem22 = 2131230728;
    public static int styleItem23 = 2131230729;
    public static int styleItem24 = 2131230730;
    public static int styleItem25 = 2131230737;
    public static int styleItem26 = 2131230736;
    public static int styleItem27 = 2131230732;
    public static int styleItem28 = 2131230738;
    public static int styleItem29 = 2131230739;
    public static int styleItem3 = 2131230726;
    public static int styleItem30 = 2131230734;
    public static int styleItem31 = 2131230733;
    public static int styleItem32 = 2131230731;
    public static int styleItem33 = 2131230749;
    public static int styleItem34 = 2131230753;
    public static int styleItem35 = 2131230755;
    public static int styleItem36 = 2131230752;
    /**
     * tabTitleText is the only field here with a descriptive name; the rest are numbered styleItem
     * entries.
     */
    public static int tabTitleText = 2131230750;
    public static int styleItem4 = 2131230723;
    public static int styleItem5 = 2131230720;
    public static int styleItem6 = 2131230721;
    public static int styleItem7 = 2131230725;
    public static int styleItem8 = 2131230724;
    public static int styleItem9 = 2131230748;
}
