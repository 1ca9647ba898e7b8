package com.alnora;

/**
 * Drawable resource ids. The numeric order of the values does not follow the order of the names,
 * and the gaps between values are ids not listed here, so ids must not be derived by adding an
 * offset to another field.
 */
public final class DrawableIds {
    public static int drawableItem1 = 2130837504;
    public static int drawableItem10 = 2130837521;
    public static int drawableItem11 = 2130837523;
    public static int drawableItem12 = 2130837524;
    public static int drawableItem13 = 2130837525;
    public static int drawableItem14 = 2130837526;
    public static int drawableItem15 = 2130837527;
    public static int drawableItem16 = 2130837528;
    public static int drawableItem17 = 2130837529;
    public static int drawableItem18 = 2130837539;
    public static int drawableItem19 = 2130837540;
    public static int drawableItem2 = 2130837505;
    public static int drawableItem20 = 2130837542;
    public static int drawableItem21 = 2130837544;
    public static int drawableItem22 = 2130837547;
    public static int drawableItem23 = 2130837548;
    public static int drawableItem24 = 2130837565;
    public static int drawableItem25 = 2130837566;
    public static int drawableItem26 = 2130837567;
    public static int drawableItem27 = 2130837568;
    public static int drawableItem28 = 2130837569;
    public static int drawableItem29 = 2130837570;
    public static int drawableItem3 = 2130837506;
    public static int drawableItem30 = 2130837571;
    public static int drawableItem31 = 2130837572;
    public static int drawableItem32 = 2130837573;
    public static int drawableItem33 = 2130837574;
    public static int drawableItem34 = 2130837575;
    public static int drawableItem35 = 2130837576;
    public static int drawableItem36 = 2130837578;
    public static int drawableItem37 = 2130837587;
    public static int drawableItem38 = 2130837588;
    public static int drawableItem39 = 2130837589;
    public static int drawableItem4 = 2130837507;
    public static int drawableItem40 = 2130837590;
    public static int drawableItem41 = 2130837591;
    public static int drawableItem42 = 2130837592;
    public static int drawableItem43 = 2130837593;
    public static int drawableItem44 = 2130837594;
    public static int drawableItem45 = 2130837595;
    public static int drawableItem46 = 2130837596;
    public static int drawableItem47 = 2130837597;
    public static int drawableItem48 = 2130837598;
    public static int drawableItem49 = 2130837599;
    public static int drawableItem5 = 2130837508;
    public static int drawableItem50 = 2130837600;
    public static int drawableItem51 = 2130837601;
    public static int drawableItem52 = 2130837602;
    public static int drawableItem53 = 2130837603;
    public static int drawableItem54 = 2130837604;
    public static int drawableItem55 = 2130837605;
    public static int drawableItem56 = 2130837606;
    public static int drawableItem57 = 2130837607;
    public static int drawableItem58 = 2130837613;
    public static int drawableItem59 = 2130837616;
    public static int drawableItem6 = 2130837509;
    public static int drawableItem60 = 2130837617;
    public static int drawableItem61 = 2130837627;
    public static int drawableItem62 = 2130837628;
    public static int drawableItem63 = 2130837634;
    public static int drawableItem7 = 2130837510;
    public static int drawableItem8 = 2130837511;
    public static int drawableItem9 = 2130837519;
}
