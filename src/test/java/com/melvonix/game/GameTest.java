package com.melvonix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/** What the game was sent since the last call, as "method message". */
	public static List<String> sent() {
		List<String> sent = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage")) {
			sent.add(item.msg.replace("SdkManager.", ""));
		}
		ShadowLog.clear();
		return sent;
	}

	/** Starts the app as Android does and returns its activity. */
	public static UnityPlayerActivity launch() {
		return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
	}

	@Test
	public void startShowsUnityPlayerAndInitialisesSdks() {
		UnityPlayerActivity activity = launch();
		assertSame(activity, UnityPlayerActivity.mActivity);
		assertTrue(activity.findViewById(android.R.id.content) instanceof android.view.ViewGroup);
		assertTrue(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
		assertTrue(MimoSdk.isSdkReady());
		assertEquals("[initSucc ]", sent().toString());
	}
}
