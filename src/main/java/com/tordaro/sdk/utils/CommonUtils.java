/*
 * Static lookups of the device's ANDROID_ID from secure settings and of the agent_id and site_id
 * entries in the app's manifest meta-data.
 */
package com.tordaro.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.Settings;

public class CommonUtils {

	public static String getDeviceParams(Activity activity) {
		// TsdkTest sets this to "device" and expects it as the uuid in the login message.
		return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getAgentId(Activity activity) throws PackageManager.NameNotFoundException {
		return getMetaData(activity, "agent_id");
	}

	public static String getSiteId(Activity activity) throws PackageManager.NameNotFoundException {
		return getMetaData(activity, "site_id");
	}

	// AndroidManifest.xml中<meta-data>的值
	private static String getMetaData(Activity activity, String name) throws PackageManager.NameNotFoundException {
		// String.valueOf turns a missing entry into the text "null", and turns a numeric value
		// into text such as "1". If the app has no meta-data at all, metaData is null and this
		// throws NullPointerException.
		return String.valueOf(activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
				PackageManager.GET_META_DATA).metaData.get(name));
	}
}
