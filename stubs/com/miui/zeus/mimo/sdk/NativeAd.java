// Stand-in for the Mimo native ad, which is not rebuilt: a load serves the NativeAdData placed
// with place(), else it fails; registerAdView reports a show and makes a click report a click.
package com.miui.zeus.mimo.sdk;

import android.view.View;

public class NativeAd {

	private static NativeAdData placed;

	public interface NativeAdLoadListener {
		void onAdLoadSuccess(NativeAdData nativeAdData);

		void onAdLoadFailed(int errorCode, String errorMsg);
	}

	public interface NativeAdInteractionListener {
		void onAdClick();

		void onAdShow();
	}

	public static void place(NativeAdData nativeAdData) {
		placed = nativeAdData;
	}

	public void load(String posId, NativeAdLoadListener listener) {
		if (!MimoSdk.isSdkReady() || placed == null) {
			listener.onAdLoadFailed(-1, MimoSdk.isSdkReady() ? "no ad placed" : MimoSdk.NOT_READY);
			return;
		}
		listener.onAdLoadSuccess(placed);
	}

	public void registerAdView(View view, final NativeAdInteractionListener listener) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAdClick();
			}
		});
		listener.onAdShow();
	}

	public void destroy() {
		MimoSdk.destroyed(this);
	}
}
