/*
 * Singleton whose login ignores the activity it is given and calls Tsdk's login.
 */
package com.tordaro.sdk;

import android.app.Activity;

import com.tordaro.third.Tsdk;

public class HbApi {

	private static HbApi instance;

	public static HbApi getInstance() {
		if (instance == null) {
			instance = new HbApi();
		}
		return instance;
	}

	public void login(Activity activity) {
		Tsdk.getInstance().login();
	}
}
