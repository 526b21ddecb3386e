// Stand-in for the Xiaomi game-center listener, which is not rebuilt.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {

	void onExit(int code);
}
