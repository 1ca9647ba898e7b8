// Stand-in for the Baidu kirin update SDK: the user's choices on the update prompt.
package com.baidu.kirin;

public class KirinConfig {
	public static final int LATER_UPDATE = 2;
	public static final int CONFIRM_UPDATE = 3;
}
