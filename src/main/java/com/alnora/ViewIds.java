package com.alnora;

/**
 * View ids used with findViewById. AwtFragmentActivity relies on viewItem21 being a LinearLayout
 * and viewItem17 a RelativeLayout; viewItem25 and viewItem26 must be TextViews inside the empty
 * view, and changing these types in a layout causes a ClassCastException.
 */
public final class ViewIds {
    public static int viewItem1 = 2131361797;
    public static int viewItem10 = 2131361881;
    public static int viewItem11 = 2131361802;
    public static int viewItem12 = 2131361808;
    public static int viewItem13 = 2131361807;
    public static int viewItem14 = 2131361806;
    public static int viewItem15 = 2131361803;
    public static int viewItem16 = 2131361815;
    public static int viewItem17 = 2131361814;
    public static int viewItem18 = 2131361883;
    public static int viewItem19 = 2131361810;
    public static int viewItem2 = 2131361798;
    public static int viewItem20 = 2131361833;
    public static int viewItem21 = 2131361823;
    public static int viewItem22 = 2131361832;
    public static int viewItem23 = 2131361831;
    public static int viewItem24 = 2131361804;
    public static int viewItem25 = 2131361825;
    public static int viewItem26 = 2131361824;
    public static int viewItem27 = 2131361809;
    public static int viewItem3 = 2131361805;
    public static int viewItem4 = 2131361880;
    public static int viewItem5 = 2131361879;
    public static int viewItem6 = 2131361878;
    public static int viewItem7 = 2131361816;
    public static int viewItem8 = 2131361882;
    public static int viewItem9 = 2131361817;
    public static int curtainContent = 2131361884;
    public static int curtainHandle = 2131361885;
}
