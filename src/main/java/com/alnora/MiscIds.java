package com.alnora;

/**
 * Resource ids in one shared range, listed in an order unrelated to their values; always refer to
 * them by field, never by arithmetic on values.
 */
public final class MiscIds {
    public static int miscItem1 = 2131230727;
    public static int miscItem10 = 2131230735;
    public static int miscItem11 = 2131230756;
    public static int miscItem12 = 2131230754;
    public static int miscItem13 = 2131230747;
    public static int miscItem14 = 2131230741;
    public static int miscItem15 = 2131230742;
    public static int miscItem16 = 2131230744;
    public static int miscItem17 = 2131230745;
    public static int miscItem18 = 2131230743;
    public static int miscItem19 = 2131230746;
    public static int miscItem2 = 2131230722;
    public static int miscItem20 = 2131230740;
    public static int miscItem21 = 2131230751;
    public static int miscItem22 = 2131230728;
    public static int miscItem23 = 2131230729;
    public static int miscItem24 = 2131230730;
    public static int miscItem25 = 2131230737;
    public static int miscItem26 = 2131230736;
    public static int miscItem27 = 2131230732;
    public static int miscItem28 = 2131230738;
    public static int miscItem29 = 2131230739;
    public static int miscItem3 = 2131230726;
    public static int miscItem30 = 2131230734;
    public static int miscItem31 = 2131230733;
    public static int miscItem32 = 2131230731;
    public static int miscItem33 = 2131230749;
    public static int miscItem34 = 2131230753;
    public static int miscItem35 = 2131230755;
    public static int miscItem36 = 2131230752;
    public static int tabTitleText = 2131230750;
    public static int miscItem4 = 2131230723;
    public static int miscItem5 = 2131230720;
    public static int miscItem6 = 2131230721;
    public static int miscItem7 = 2131230725;
    public static int miscItem8 = 2131230724;
    public static int miscItem9 = 2131230748;
}
