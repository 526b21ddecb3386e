/*
 * Process-wide singleton that links Java to the Unity game. init keeps the launching activity,
 * gives Tsdk a new SDKParams and only then initialises it. Every result goes through sendToGame to
 * the Unity object "SdkManager".
 */
package com.tordaro;

import android.app.Activity;

import com.tordaro.third.Tsdk;
import com.unity3d.player.UnityPlayer;

/**
 * 持有游戏Activity，启动渠道SDK，并把结果发给Unity的"SdkManager"
 */
public class HbSdk {

	private static HbSdk instance;
	private Activity activity;

	public static HbSdk getInstance() {
		if (instance == null) {
			instance = new HbSdk();
		}
		return instance;
	}

	public Activity getActivity() {
		return activity;
	}

	public void init(Activity activity) {
		this.activity = activity;
		Tsdk.getInstance().getParams(new SDKParams());
		Tsdk.getInstance().init();
	}

	/**
	 * success picks the method name, onLoginResult or onLoginFail; both carry result unchanged.
	 */
	public void onLoginResult(String result, boolean success) {
		sendToGame(success ? "onLoginResult" : "onLoginFail", result);
	}

	public void sendToGame(String method, String message) {
		UnityPlayer.UnitySendMessage("SdkManager", method, message);
	}
}
