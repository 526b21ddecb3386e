/*
 * Resolves resource names through HbSdk's activity, so calling it before HbSdk.init throws
 * NullPointerException.
 */
package com.tordaro.sdk.utils;

import android.app.Activity;

import com.tordaro.HbSdk;

public class RUtils {

	/**
	 * 按类型和名称查找应用包内的资源ID，找不到时为0
	 */
	public static int addRInfo(String type, String name) {
		Activity activity = HbSdk.getInstance().getActivity();
		return activity.getResources().getIdentifier(name, type, activity.getPackageName());
	}
}
