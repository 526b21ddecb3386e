/*
 * Robolectric tests that drive Tsdk and HbApi against the MiCommplatform stub and read what
 * reached the game through GameTest.sent(). platform is the stub's shared getInstance object, and
 * setLoginResult, setPayCode and setExitCode on it choose what the next calls answer. Those
 * settings persist between tests, which is why payTellsGameTheOutcomeOfEachCode restores the
 * default pay code.
 */
package com.tordaro.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.melvonix.game.GameTest;
import com.melvonix.game.R;
import com.tordaro.PayParams;
import com.tordaro.UserExtraData;
import com.tordaro.sdk.HbApi;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** The channel SDK calls, each made as the Unity game makes them. */
@RunWith(RobolectricTestRunner.class)
public class TsdkTest {

	private final MiCommplatform platform = MiCommplatform.getInstance();

	@Test
	public void loginSendsGameTheEncodedAccount() throws Exception {
		Activity activity = GameTest.launch();
		// Sets ANDROID_ID so that the uuid in the expected JSON is known.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device");
		// The stub answers this only after onUserAgreed, so start-up must have called it for the
		// login to succeed.
		platform.setLoginResult(0, new MiAccountInfo("42", "s1"));
		Tsdk.getInstance().login();
		// The test expects agent_id and site_id of "1", and the whole JSON URL-encoded as UTF-8.
		String json = "{\"uid\":\"42\",\"session\":\"s1\",\"uuid\":\"device\",\"agent_id\":\"1\",\"site_id\":\"1\"}";
		// onLoginResult carries the encoded JSON, then loginSucc follows with an empty message.
		assertEquals("[onLoginResult " + URLEncoder.encode(json, "utf-8") + ", loginSucc ]", GameTest.sent().toString());
	}

	@Test
	public void failedLoginShowsDialogWhoseButtonLogsInAgain() {
		Activity activity = GameTest.launch();
		// With -18006 the test expects no StartLoginDialog; with -1 it expects one.
		platform.setLoginResult(-18006, null);
		HbApi.getInstance().login(activity);
		// Fragment transactions commit through the main looper, so idling is needed before the
		// lookup.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.getFragmentManager().findFragmentByTag("StartLoginDialog"));

		platform.setLoginResult(-1, null);
		HbApi.getInstance().login(activity);
		shadowOf(Looper.getMainLooper()).idle();
		StartLoginDialog dialog = (StartLoginDialog) activity.getFragmentManager().findFragmentByTag("StartLoginDialog");
		assertTrue(dialog.getDialog().isShowing());
		// The dialog must be showing and not cancelable, and the game must have been sent nothing
		// yet.
		assertFalse(shadowOf(dialog.getDialog()).isCancelable());
		assertTrue(GameTest.sent().isEmpty());

		platform.setLoginResult(0, new MiAccountInfo("42", "s1"));
		// With code 0 now set, the dialog's login button retries and succeeds, the dialog is
		// removed, and loginSucc is the second message after onLoginResult.
		dialog.getView().findViewById(R.id.login).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.getFragmentManager().findFragmentByTag("StartLoginDialog"));
		assertEquals("loginSucc ", GameTest.sent().get(1));
	}

	@Test
	public void logoutTellsGame() {
		GameTest.launch();
		Tsdk.getInstance().logout();
		assertEquals("[logoutSucc ]", GameTest.sent().toString());
	}

	@Test
	public void payTellsGameTheOutcomeOfEachCode() {
		GameTest.launch();
		PayParams params = new PayParams();
		params.setOrderID("order1");
		params.setPrice(6.9);
		// Five codes give four messages in call order, so one of the five sends nothing.
		for (int code : new int[] {-18003, 0, -18004, -18006, -7}) {
			platform.setPayCode(code);
			Tsdk.getInstance().pay(params);
		}
		// Restores the stub's default, because the singleton outlives this test.
		platform.setPayCode(-18003);
		assertEquals("[payFail , paySucc , payCancel , payFail ]", GameTest.sent().toString());
	}

	@Test
	public void exitEndsProcessOnlyOn10001() {
		GameTest.launch();
		// 10002 must leave the process alive, and 10001 must kill it. ShadowProcess records the
		// kill instead of ending the test JVM.
		platform.setExitCode(10002);
		Tsdk.getInstance().exit();
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		platform.setExitCode(10001);
		Tsdk.getInstance().exit();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void roleDataOfTypes2To4ReachesPlatformWithGuildAsZone() {
		GameTest.launch();
		UserExtraData data = new UserExtraData();
		StringBuilder zones = new StringBuilder();
		// Each pass changes only dataType and guildId on one shared object. Reading getRoleData
		// after each pass shows whether that type was submitted.
		for (int type = 1; type <= 5; type++) {
			data.setDataType(type);
			data.setGuildId("guild" + type);
			Tsdk.getInstance().submitExtraData(data);
			RoleData role = platform.getRoleData();
			zones.append(role == null ? null : role.getZoneId()).append(' ');
		}
		// null for type 1 means nothing had been submitted yet, and the second guild4 means type 5
		// left type 4's data in place.
		assertEquals("null guild2 guild3 guild4 guild4 ", zones.toString());
	}
}
