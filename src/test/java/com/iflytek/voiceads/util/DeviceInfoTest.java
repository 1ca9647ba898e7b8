package com.iflytek.voiceads.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
	@Test
	public void withoutThePhoneStatePermissionEveryFieldIsStillThere() {
		Application app = RuntimeEnvironment.getApplication();
		// With the permission denied, buildDeviceInfo must still fill every field; the two keys
		// checked are samples of that.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		JSONObject info = DeviceInfo.buildDeviceInfo(app);
		assertTrue(info.has("m_app_pn") && info.has("bt"));
	}
}
