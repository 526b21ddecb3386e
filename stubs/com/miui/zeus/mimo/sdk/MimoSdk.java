// Stand-in for the Mimo ad service, which is not rebuilt: init marks the SDK ready, and every
// ad load before it fails through onAdLoadFailed.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

public class MimoSdk {

	static final String NOT_READY = "MimoSdk not initialised";
	private static boolean ready;

	public static void init(Context context) {
		ready = true;
	}

	public static boolean isSdkReady() {
		return ready;
	}

	// Logs (tag "MimoSdk") that an ad was destroyed, so a run can see it.
	static void destroyed(Object ad) {
		Log.i("MimoSdk", ad.getClass().getSimpleName() + " destroyed");
	}
}
