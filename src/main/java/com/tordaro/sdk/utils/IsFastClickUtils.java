/*
 * Debounce shared by every caller: one static timestamp, updated only when a call is let through.
 */
package com.tordaro.sdk.utils;

public class IsFastClickUtils {

	private static long lastClickTime;

	/**
	 * 距上次放行的调用不足ms毫秒时返回true；第一次调用放行
	 */
	public static boolean isFastClick(long ms) {
		long time = System.currentTimeMillis();
		if (lastClickTime != 0 && time - lastClickTime < ms) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
