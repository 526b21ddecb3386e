/*
 * Robolectric tests that start UnityPlayerActivity and call GetAD's ad entry points against the
 * Mimo stubs, then check views, toasts and what reached the game. The UnityPlayer stub logs each
 * UnitySendMessage under its own tag, and MimoSdk logs destroyed ads. sent() and logged() turn
 * those ShadowLog items into assertions, and launch() clears the log after start-up so that each
 * test sees only what it triggers.
 */
package com.melvonix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start and the ads, each driven as the Unity game drives them. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/** What the game was sent since the last call, as "method message". */
	public static List<String> sent() {
		List<String> sent = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage")) {
			// The stub logs "SdkManager.method message", so removing the object prefix leaves
			// "method message", for example "initSucc " when the message is empty.
			sent.add(item.msg.replace("SdkManager.", ""));
		}
		// Clearing makes each call return only what arrived since the previous sent() or launch(),
		// so a test can assert step by step.
		ShadowLog.clear();
		return sent;
	}

	/** Starts the app as Android does and returns its activity. */
	public static UnityPlayerActivity launch() {
		// setup() runs create, start, resume and visible, so onCreate, and with it HbSdk.init, has
		// finished by the time this returns.
		UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		ShadowLog.clear();
		return activity;
	}

	/**
	 * True if any item under the tag has exactly msg. Unlike sent(), it leaves the log intact.
	 */
	private static boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void startShowsUnityPlayerAndStartsSdks() {
		// Built directly rather than through launch(), so the initSucc sent during start-up is
		// still in the log.
		UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		assertSame(activity, UnityPlayerActivity.mActivity);
		// android.R.id.content is the frame that setContentView fills, and its first child must be
		// the UnityPlayer itself.
		assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		// Only MimoSdk.init makes the stub ready, so start-up must have reached it.
		assertTrue(MimoSdk.isSdkReady());
		// Exactly one message: initSucc with an empty message.
		assertEquals("[initSucc ]", sent().toString());
	}

	@Test
	public void rewardVideoLoadsThenShowsAndIsThrottled() {
		launch();
		// The first call finds no loaded video, so the test expects a toast and nothing sent to
		// the game.
		GetAD.getInstance().adRewardVideo();
		assertEquals("网速较慢，稍后点击", ShadowToast.getTextOfLatestToast());
		assertTrue(sent().isEmpty());

		// The stub plays a loaded video instantly, so the game must get two watchAdBack messages,
		// isFinish 1 and then 0, in that order.
		GetAD.getInstance().adRewardVideo();
		assertEquals("[watchAdBack {\"isFinish\":1}, watchAdBack {\"isFinish\":0}]", sent().toString());
		// the reload right after the show comes within 3000 ms of the last load
		assertEquals("请稍后，精彩内容马上呈现", ShadowToast.getTextOfLatestToast());

		// the shown video is used up and none is loaded, so it is not shown again
		GetAD.getInstance().adRewardVideo();
		assertTrue(sent().isEmpty());
		assertEquals("网速较慢，稍后点击", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void interstitialShowsAndIsDestroyedOnClose() {
		launch();
		// The stub's show puts up a plain Dialog, which ShadowDialog finds.
		GetAD.getInstance().adInterstitial();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		dialog.dismiss();
		// A dialog's dismiss listener runs from a posted message, so the looper must idle before
		// onAdClosed, and the destroy it leads to, have happened.
		shadowOf(Looper.getMainLooper()).idle();
		// The stub logs this only from destroy(), so closing the ad must lead to its destruction.
		assertTrue(logged("MimoSdk", "InterstitialAd destroyed"));

		// A destroyed stub ad refuses further loads, so a new showing dialog proves that a fresh
		// InterstitialAd was created.
		GetAD.getInstance().adInterstitial();
		assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void bannerShowsOnceUntilDismissed() {
		UnityPlayerActivity activity = launch();
		// Adds one child tagged "adBanner", which holds the stub's ad view and close view.
		GetAD.getInstance().adBanner(activity.mUnityPlayer);
		assertEquals(1, activity.mUnityPlayer.getChildCount());
		ViewGroup banner = (ViewGroup) activity.mUnityPlayer.findViewWithTag("adBanner");
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
		// The top margin is 92% of the screen height, truncated: on an 800 px screen it is
		// (int)(0.92 * 800) = 736.
		assertEquals((int) (0.92 * activity.getResources().getDisplayMetrics().heightPixels), params.topMargin);
		assertEquals(2, banner.getChildCount());

		// A second call while the banner is up adds nothing.
		GetAD.getInstance().adBanner(activity.mUnityPlayer);
		assertEquals(1, activity.mUnityPlayer.getChildCount());

		// Child 1 is the stub's close control. Its click reports onAdDismiss, which must remove
		// the banner.
		banner.getChildAt(1).performClick();
		assertEquals(0, activity.mUnityPlayer.getChildCount());
		// Once dismissed, the banner can be shown again.
		GetAD.getInstance().adBanner(activity.mUnityPlayer);
		assertEquals(1, activity.mUnityPlayer.getChildCount());
	}

	/** Lets the main looper run until done holds, for at most five seconds. */
	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Gives up silently after 200 rounds of 25 ms, leaving the caller's next assertion to
		// report the timeout. The sleep gives work on other threads time to post back, and idle()
		// then runs what they posted.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void placeAd(String url) {
		// One image at url/image and an icon at url/icon, with no video. 211 and 1 are passed
		// through as adStyle and adType.
		NativeAd.place(new NativeAdData("title", "desc", "open", Collections.singletonList(url + "/image"), url + "/icon", null, "ad", 211, 1));
	}

	@Test
	public void nativeAdDownloadsImagesAndCloses() throws Exception {
		// Port 0 lets the system pick a free port, which getAddress reads back.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path gets the same bytes, so both the image request and the icon request succeed.
		server.createContext("/", exchange -> {
			byte[] png = android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0);
			// Giving the length up front makes the server send a fixed-length body rather than a
			// chunked one.
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			UnityPlayerActivity activity = launch();
			placeAd(url);
			GetAD.getInstance().adNative(activity.mUnityPlayer);
			// The test expects the image to be set before the view appears, so waiting for the
			// child also waits for the image download.
			idleUntil(() -> activity.mUnityPlayer.getChildCount() > 0);
			View ad = activity.mUnityPlayer.findViewWithTag("adNative");
			int height = activity.getResources().getDisplayMetrics().heightPixels;
			// Sizes come from the screen height, each truncated: ad 40%, top margin 50% and
			// webView 26%, which is 320, 400 and 208 on an 800 px screen.
			assertEquals((int) (0.4 * height), ad.getLayoutParams().height);
			assertEquals((int) (0.5 * height), ((FrameLayout.LayoutParams) ad.getLayoutParams()).topMargin);
			assertEquals((int) (0.26 * height), ad.findViewById(R.id.webView).getLayoutParams().height);
			assertEquals("title", ((TextView) ad.findViewById(R.id.adTitle)).getText().toString());
			assertEquals("desc", ((TextView) ad.findViewById(R.id.adDesc)).getText().toString());
			assertEquals("open", ((TextView) ad.findViewById(R.id.adButtonText)).getText().toString());
			assertNotNull(((ImageView) ad.findViewById(R.id.adImage)).getDrawable());
			// The stub's registerAdView reports onAdShow at once, and the code under test logs it
			// under the HbSdk tag.
			assertTrue(logged("HbSdk", "-------------onAdShow"));
			// The icon can arrive after the view is shown, so the test waits for it separately.
			idleUntil(() -> ((ImageView) ad.findViewById(R.id.adIcon)).getDrawable() != null);
			assertNotNull(((ImageView) ad.findViewById(R.id.adIcon)).getDrawable());

			// A second call while an ad is up must add nothing. The sleep and idle give any extra
			// download time to land before the count is checked.
			GetAD.getInstance().adNative(activity.mUnityPlayer);
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(1, activity.mUnityPlayer.getChildCount());

			// Closing must remove the view and destroy the NativeAd, which the stub logs.
			ad.findViewById(R.id.adClose).performClick();
			assertNull(activity.mUnityPlayer.findViewWithTag("adNative"));
			assertTrue(logged("MimoSdk", "NativeAd destroyed"));
		} finally {
			// Runs even when an assertion fails; stop(0) waits for no open exchanges.
			server.stop(0);
		}
	}

	@Test
	public void nativeAdWithNoImageOrFailedDownloadShowsNothing() throws Exception {
		UnityPlayerActivity activity = launch();
		// No image and no icon URL, so the test expects nothing to be added.
		NativeAd.place(new NativeAdData("title", "desc", "open", Collections.emptyList(), null, null, "ad", 214, 1));
		GetAD.getInstance().adNative(activity.mUnityPlayer);
		assertEquals(0, activity.mUnityPlayer.getChildCount());

		// Binding and then closing a socket yields a local port with nothing listening, so the
		// downloads fail to connect.
		java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		closed.close();
		String url = "http://127.0.0.1:" + closed.getLocalPort();
		placeAd(url);
		GetAD.getInstance().adNative(activity.mUnityPlayer);
		// Waits for the toast that the code under test shows once the download fails.
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("网络出现了问题", ShadowToast.getTextOfLatestToast());
		assertEquals(0, activity.mUnityPlayer.getChildCount());
	}
}
