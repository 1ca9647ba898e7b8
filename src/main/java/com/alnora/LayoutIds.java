package com.alnora;

/**
 * Layout resource ids; tabIndicator is the list item inflated by buildListItem.
 */
public final class LayoutIds {
    public static int tabIndicator = 2130903042;
    public static int layoutItem2 = 2130903043;
    public static int layoutItem3 = 2130903044;
    public static int layoutItem4 = 2130903045;
    public static int layoutItem5 = 2130903050;
    public static int layoutItem6 = 2130903054;
    public static int layoutItem7 = 2130903057;
    public static int tabFragment = 2130903096;
    public static int curtainView = 2130903097;
}
