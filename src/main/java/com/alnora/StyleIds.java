package com.alnora;

/**
 * Style resource ids; the fields are not final, so values could be changed at runtime.
 */
public final class StyleIds {
    public static int styleItem1 = 2130968576;
    public static int styleItem10 = 2130968585;
    public static int styleItem11 = 2130968586;
    public static int styleItem12 = 2130968587;
    public static int styleItem2 = 2130968577;
    public static int styleItem3 = 2130968578;
    public static int styleItem4 = 2130968579;
    public static int styleItem5 = 2130968580;
    public static int styleItem6 = 2130968581;
    public static int loadingAnim = 2130968582;
    public static int styleItem8 = 2130968583;
    public static int styleItem9 = 2130968584;
}
