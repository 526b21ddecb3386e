/*
 * Default channel behaviour. The request methods only log their name under the HbSdk tag, with pay
 * adding the order id and submitExtraData the data type. The protected hooks send a fixed method
 * name with an empty message to the game through HbSdk. getParams keeps the SDKParams that
 * HbSdk.init passes in before it calls init.
 */
package com.tordaro.third;

import com.tordaro.HbSdk;
import com.tordaro.PayParams;
import com.tordaro.SDKParams;
import com.tordaro.UserExtraData;
import com.tordaro.sdk.log.Log;

/**
 * 渠道实现类的基类：记录调用，并把结果发给游戏
 */
public class SDKAdapter {

	protected SDKParams sdkParams;

	public void getParams(SDKParams sdkParams) {
		Log.i("getParams");
		this.sdkParams = sdkParams;
	}

	public void init() {
		Log.i("init");
	}

	public void login() {
		Log.i("login");
	}

	public void logout() {
		Log.i("logout");
	}

	public void pay(PayParams payParams) {
		// A null payParams throws NullPointerException here.
		Log.i("pay " + payParams.getOrderID());
	}

	public void exit() {
		Log.i("exit");
	}

	protected void submitExtraData(UserExtraData data) {
		Log.i("submitExtraData " + data.getDataType());
	}

	protected void initSucc() {
		// The empty message is why GameTest sees "initSucc " with a trailing space.
		HbSdk.getInstance().sendToGame("initSucc", "");
	}

	protected void loginSucc() {
		HbSdk.getInstance().sendToGame("loginSucc", "");
	}

	protected void logoutSucc() {
		HbSdk.getInstance().sendToGame("logoutSucc", "");
	}

	protected void paySucc() {
		HbSdk.getInstance().sendToGame("paySucc", "");
	}

	protected void payCancel() {
		HbSdk.getInstance().sendToGame("payCancel", "");
	}

	protected void payFail() {
		HbSdk.getInstance().sendToGame("payFail", "");
	}
}
