package com.garnetra;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alnora.ui.DeviceUtils;
import com.garnetra.activity.RegisterActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {
	/**
	 * Base address of the stub server; MoreTabTest uses the same one.
	 */
	static final String API = "http://203.0.113.1:8099/v/1/";


	/** Registers a user at the stub server (another device, or this one by its uuid); returns its info. */
	static JSONObject user(String uuid) throws Exception {
		// A GET on register returns the user's info, including code, score and first.
		return new JSONObject(Screens.get(API + "register/" + uuid));
	}

	static String me() {
		// A new device first, so the uuid read afterwards is a fresh one.
		Screens.newDevice();
		return DeviceUtils.getDeviceUuid(RuntimeEnvironment.getApplication());
	}

	/** Types the code, taps submit and waits for the buttons to come back; returns the toast shown. */
	static String submit(RegisterActivity a, String code) {
		((TextView) a.findViewById(R.id.invite_code)).setText(code);
		View button = a.findViewById(R.id.button_submit);
		// Cleared so the latest toast belongs to this submit. The wait below ends only once both
		// buttons are enabled and loading is hidden.
		ShadowToast.reset();
		button.performClick();
		assertTrue(Screens.waitFor(() -> button.isEnabled() && a.findViewById(R.id.button_cancel).isEnabled()
				&& a.findViewById(R.id.loading).getVisibility() != View.VISIBLE, 10000));
		return ShadowToast.getTextOfLatestToast().toString();
	}

	static void assertMain(RegisterActivity a) {
		assertTrue(Screens.waitFor(a::isFinishing, 10000));
		Intent next = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void codeOrSkipGoesToMain() throws Exception {
		String inviter = UUID.randomUUID().toString();
		String code = user(inviter).getString("code");
		String uuid = me();
		RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((TextView) a.findViewById(R.id.invite_code)).setText(code);
		a.findViewById(R.id.button_submit).performClick();
		assertMain(a);
		// An accepted code gives the inviter one point and clears the invitee's first flag.
		assertEquals(1, user(inviter).getInt("score"));
		assertFalse(user(uuid).getBoolean("first"));

		uuid = me();
		RegisterActivity b = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// Skipping also clears first, but leaves the inviter's score at 1.
		b.findViewById(R.id.button_cancel).performClick();
		assertMain(b);
		assertFalse(user(uuid).getBoolean("first"));
		assertEquals(1, user(inviter).getInt("score"));
	}

	@Test
	public void inputChecksAndInviteRules() throws Exception {
		String uuid = me();
		RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// A blank code and a non-numeric code are rejected, and so is "0".
		assertEquals(a.getString(R.string.no_input_code), submit(a, "  "));
		assertEquals(a.getString(R.string.invite_wrong_code), submit(a, "12a"));
		assertEquals(a.getString(R.string.invite_wrong_code), submit(a, "0"));

		assertEquals(a.getString(R.string.can_not_invite_self), submit(a, user(uuid).getString("code")));
		String friend = UUID.randomUUID().toString();
		// This URL records friend as invited by me, so inviting friend back is refused as mutual.
		Screens.get(API + "recommend/" + friend + "/" + user(uuid).getString("code"));
		assertEquals(a.getString(R.string.can_not_invite_each_other), submit(a, user(friend).getString("code")));
		assertEquals(a.getString(R.string.invite_wrong_code), submit(a, "987654321"));
		Screens.get(API + "recommend/" + uuid + "/" + user(UUID.randomUUID().toString()).getString("code"));
		assertEquals(a.getString(R.string.already_invite), submit(a, user(UUID.randomUUID().toString()).getString("code")));
		// None of the refused submits closes the screen.
		assertFalse(a.isFinishing());
	}
}
