// Stand-in for the Mimo reward video ad, which is not rebuilt: a loaded video "plays" at once,
// reporting present, start, complete, reward and dismissed; an unloaded one reports onAdFailed.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class RewardVideoAd {

	private boolean loaded;

	public interface RewardVideoLoadListener {
		void onAdRequestSuccess();

		void onAdLoadSuccess();

		void onAdLoadFailed(int errorCode, String errorMsg);
	}

	public interface RewardVideoInteractionListener {
		void onAdPresent();

		void onAdClick();

		void onAdDismissed();

		void onAdFailed(String s);

		void onVideoStart();

		void onVideoPause();

		void onVideoComplete();

		void onPicAdEnd();

		void onReward();
	}

	public void loadAd(String posId, RewardVideoLoadListener listener) {
		if (!MimoSdk.isSdkReady()) {
			listener.onAdLoadFailed(-1, MimoSdk.NOT_READY);
			return;
		}
		listener.onAdRequestSuccess();
		loaded = true;
		listener.onAdLoadSuccess();
	}

	public void showAd(Activity activity, RewardVideoInteractionListener listener) {
		if (!loaded) {
			listener.onAdFailed("no video loaded");
			return;
		}
		loaded = false;
		listener.onAdPresent();
		listener.onVideoStart();
		listener.onVideoComplete();
		listener.onReward();
		listener.onAdDismissed();
	}
}
