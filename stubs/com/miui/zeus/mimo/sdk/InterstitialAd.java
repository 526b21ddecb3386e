// Stand-in for the Mimo interstitial ad, which is not rebuilt: it shows a plain Dialog, and
// dismissing the dialog reports onAdClosed. A destroyed ad loads no more.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

public class InterstitialAd {

	private boolean destroyed;

	public interface InterstitialAdLoadListener {
		void onAdLoadSuccess();

		void onAdLoadFailed(int errorCode, String errorMsg);
	}

	public interface InterstitialAdInteractionListener {
		void onAdClick();

		void onAdShow();

		void onAdClosed();

		void onRenderFail(int errorCode, String errorMsg);

		void onVideoStart();

		void onVideoPause();

		void onVideoResume();

		void onVideoEnd();
	}

	/**
	 * posId is ignored and no ad is requested. Once the SDK is ready and the ad is not destroyed,
	 * success comes back at once, unlike Mimo, which fetches an ad over the network.
	 */
	public void loadAd(String posId, InterstitialAdLoadListener listener) {
		if (!MimoSdk.isSdkReady()) {
			listener.onAdLoadFailed(-1, MimoSdk.NOT_READY);
			return;
		}
		if (destroyed) {
			listener.onAdLoadFailed(-1, "ad destroyed");
			return;
		}
		listener.onAdLoadSuccess();
	}

	public void show(Activity activity, final InterstitialAdInteractionListener listener) {
		Dialog dialog = new Dialog(activity);
		TextView view = new TextView(activity);
		view.setText("Interstitial ad");
		dialog.setContentView(view);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				listener.onAdClosed();
			}
		});
		dialog.show();
		listener.onAdShow();
	}

	public void destroy() {
		destroyed = true;
		MimoSdk.destroyed(this);
	}
}
