package com.alnora;

/**
 * String resource ids; exitHint is the exit hint, noInternetTitle and noInternetMessage the
 * no-network message.
 */
public final class StringIds {
    public static int exitHint = 2131165190;
    public static int noInternetMessage = 2131165189;
    public static int noInternetTitle = 2131165188;
    public static int stringItem4 = 2131165192;
    public static int stringItem5 = 2131165191;
    public static int stringItem6 = 2131165184;
    public static int stringItem7 = 2131165185;
    public static int stringItem8 = 2131165187;
    public static int stringItem9 = 2131165186;
    public static int choosePhoto = 2131165193;
    public static int takePhoto = 2131165194;
}
