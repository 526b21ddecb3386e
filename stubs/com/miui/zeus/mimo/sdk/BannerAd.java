// Stand-in for the Mimo banner ad, which is not rebuilt: it puts a plain blue "Banner ad" view
// (a click reports onAdClick) and a red "X" close control (reports onAdDismiss) in the container.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerAd {

	public interface BannerLoadListener {
		void onBannerAdLoadSuccess();

		void onAdLoadFailed(int errorCode, String errorMsg);
	}

	public interface BannerInteractionListener {
		void onAdShow();

		void onRenderSuccess();

		void onAdDismiss();

		void onAdClick();

		void onRenderFail(int errorCode, String errorMsg);
	}

	/**
	 * posId is ignored and success is reported at once, with no request made, unlike the Mimo SDK,
	 * which fetches an ad for that position from its server.
	 */
	public void loadAd(String posId, BannerLoadListener listener) {
		if (!MimoSdk.isSdkReady()) {
			listener.onAdLoadFailed(-1, MimoSdk.NOT_READY);
			return;
		}
		listener.onBannerAdLoadSuccess();
	}

	public void showAd(Activity activity, ViewGroup container, final BannerInteractionListener listener) {
		TextView ad = new TextView(activity);
		ad.setText("Banner ad");
		ad.setBackgroundColor(0xFF1565C0);
		ad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAdClick();
			}
		});
		TextView close = new TextView(activity);
		close.setText("X");
		close.setBackgroundColor(0xFFD32F2F);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAdDismiss();
			}
		});
		container.addView(ad);
		container.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
		listener.onRenderSuccess();
		listener.onAdShow();
	}

	public void destroy() {
		MimoSdk.destroyed(this);
	}
}
