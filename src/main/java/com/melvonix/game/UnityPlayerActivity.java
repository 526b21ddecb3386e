/*
 * Launch activity. It publishes itself in mActivity, makes a UnityPlayer its whole content view,
 * then hands itself to HbSdk.init. RUtils reads the activity back from HbSdk, so that call must
 * come before any SDK dialog is built.
 */
package com.melvonix.game;

import android.app.Activity;
import android.os.Bundle;

import com.tordaro.HbSdk;
import com.unity3d.player.UnityPlayer;

/**
 * 游戏入口：显示UnityPlayer并启动渠道SDK
 */
public class UnityPlayerActivity extends Activity {

	public static Activity mActivity;
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		HbSdk.getInstance().init(this);
	}
}
