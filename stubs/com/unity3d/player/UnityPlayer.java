// Stand-in for the Unity engine's player view, which is not rebuilt: a plain FrameLayout, and
// UnitySendMessage only logs (tag "UnitySendMessage") what the game would be sent.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

	public UnityPlayer(Context context) {
		super(context);
	}

	/**
	 * Unity itself calls method on the GameObject named object.
	 */
	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("UnitySendMessage", object + "." + method + " " + message);
	}
}
