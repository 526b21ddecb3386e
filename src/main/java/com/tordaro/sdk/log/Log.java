/*
 * Thin wrapper over android.util.Log. The one-argument forms log under the fixed tag "HbSdk",
 * which GameTest reads back through ShadowLog.
 */
package com.tordaro.sdk.log;

public class Log {

	private static final String TAG = "HbSdk";

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void d(String msg) {
		android.util.Log.d(TAG, msg);
	}
}
