// Stand-in for the Baidu kirin update SDK: receives the server's answer to a posted update choice.
package com.baidu.kirin;

import org.json.JSONObject;

public interface PostChoiceListener {
	void PostUpdateChoiceResponse(JSONObject result);
}
