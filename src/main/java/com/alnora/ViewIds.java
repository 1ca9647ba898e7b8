package com.alnora;

/**
 * View ids used with findViewById. AwtFragmentActivity relies on emptyView being a LinearLayout
 * and loadingContainer a RelativeLayout; emptyMessage and emptyTitle must be TextViews inside the
 * empty view, and changing these types in a layout causes a ClassCastException.
 */
public final class ViewIds {
    public static int viewItem1 = 2131361797;
    public static int tabScroller = 2131361881;
    public static int tabIcon = 2131361802;
    public static int viewItem12 = 2131361808;
    public static int viewItem13 = 2131361807;
    public static int viewItem14 = 2131361806;
    public static int tabLabel = 2131361803;
    public static int loading = 2131361815;
    public static int loadingContainer = 2131361814;
    public static int pager = 2131361883;
    public static int viewItem19 = 2131361810;
    public static int viewItem2 = 2131361798;
    public static int viewItem20 = 2131361833;
    public static int emptyView = 2131361823;
    public static int viewItem22 = 2131361832;
    public static int viewItem23 = 2131361831;
    public static int viewItem24 = 2131361804;
    public static int emptyMessage = 2131361825;
    public static int emptyTitle = 2131361824;
    public static int viewItem27 = 2131361809;
    public static int adContainer = 2131361805;
    public static int addStockButton = 2131361880;
    public static int addStockBar = 2131361879;
    public static int backButton = 2131361878;
    public static int viewItem7 = 2131361816;
    public static int tabStrip = 2131361882;
    public static int titleText = 2131361817;
    public static int curtainContent = 2131361884;
    public static int curtainHandle = 2131361885;
}
