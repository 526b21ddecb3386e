/*
 * Application class that runs the base HbApplication setup and then initializes the MiMo ad SDK
 * once per process, before any activity can call GetAD.
 */
package com.melvonix.game;

import android.content.Context;
import android.content.res.Configuration;

import com.tordaro.HbApplication;
import com.miui.zeus.mimo.sdk.MimoSdk;

public class MainApplication extends HbApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		//小米广告初始化
		MimoSdk.init(this);
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
