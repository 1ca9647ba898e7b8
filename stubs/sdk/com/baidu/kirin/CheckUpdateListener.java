// Stand-in for the Baidu kirin update SDK: receives the outcome of an update check.
package com.baidu.kirin;

import com.baidu.kirin.objects.KirinCheckState;

import java.util.HashMap;

public interface CheckUpdateListener {
	void checkUpdateResponse(KirinCheckState state, HashMap<String, String> updateInfo);
}
