package com.alnora;

/**
 * Anim resource ids; the fields are not final, so values could be changed at runtime.
 */
public final class AnimIds {
    public static int animItem1 = 2130968576;
    public static int animItem10 = 2130968585;
    public static int animItem11 = 2130968586;
    public static int animItem12 = 2130968587;
    public static int animItem2 = 2130968577;
    public static int animItem3 = 2130968578;
    public static int animItem4 = 2130968579;
    public static int animItem5 = 2130968580;
    public static int animItem6 = 2130968581;
    /**
     * Values run one apart from animItem1 upward; loadingAnim takes the value between animItem6
     * and animItem8, and there is no animItem7.
     */
    public static int loadingAnim = 2130968582;
    public static int animItem8 = 2130968583;
    public static int animItem9 = 2130968584;
}
