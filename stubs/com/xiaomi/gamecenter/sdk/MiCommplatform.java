// Stand-in for the Xiaomi game-center sign-in and billing service, which is not rebuilt. Login and
// pay before onUserAgreed fail. Login answers what a test's own setLoginResult set, else a failure
// code; pay answers unpaid (-18003) unless a test's own setPayCode set another code; exit answers
// 10001 unless a test's own setExitCode set another; submitRoleData keeps the last role data.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {

	private static MiCommplatform instance;
	private boolean agreed;
	private int loginCode = -1;
	private MiAccountInfo account;
	private int payCode = -18003;
	private int exitCode = 10001;
	private RoleData roleData;

	public static MiCommplatform getInstance() {
		if (instance == null) {
			instance = new MiCommplatform();
		}
		return instance;
	}

	public void onUserAgreed(Activity activity) {
		agreed = true;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		listener.finishLoginProcess(agreed ? loginCode : -1, agreed ? account : null);
	}

	public void miUniPay(Activity activity, MiBuyInfo miBuyInfo, OnPayProcessListener listener) {
		listener.finishPayProcess(agreed ? payCode : -18003);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		listener.onExit(exitCode);
	}

	public void submitRoleData(Activity activity, RoleData roleData) {
		this.roleData = roleData;
	}

	public RoleData getRoleData() {
		return roleData;
	}

	public void setLoginResult(int code, MiAccountInfo account) {
		loginCode = code;
		this.account = account;
	}

	public void setPayCode(int code) {
		payCode = code;
	}

	public void setExitCode(int code) {
		exitCode = code;
	}
}
