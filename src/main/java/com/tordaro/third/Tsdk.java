/*
 * Adapts the Xiaomi game center SDK to the SDKAdapter lifecycle: init, login, logout, pay, exit
 * and extra-data submission each call the base method first, then MiCommplatform, and report
 * outcomes through the adapter's success, fail and cancel hooks. A successful login turns the uid
 * and session, plus device and channel values, into URL-encoded JSON that goes to HbSdk on the UI
 * thread. A failed login shows StartLoginDialog, whose button calls login again. Every Xiaomi call
 * takes HbSdk's current activity.
 */
package com.tordaro.third;

import android.os.Bundle;

import com.tordaro.HbSdk;
import com.tordaro.PayParams;
import com.tordaro.SDKParams;
import com.tordaro.UserExtraData;
import com.tordaro.sdk.log.Log;
import com.tordaro.sdk.utils.CommonUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * xiaomi实现类
 */
public class Tsdk extends SDKAdapter {

    private static Tsdk instance = null;

    /**
     * Created on the first call and reused afterwards, so callers share one adapter.
     */
    public static Tsdk getInstance() {
        if (instance == null) {
            instance = new Tsdk();
        }
        return instance;
    }

    @Override
    public void getParams(SDKParams sdkParams) {
        super.getParams(sdkParams);
    }

    @Override
    public void init() {
        super.init();
        // The user-agreed notice goes to Xiaomi before initSucc is reported; no Xiaomi callback is
        // awaited.
        MiCommplatform.getInstance().onUserAgreed(HbSdk.getInstance().getActivity());
        initSucc();
    }

    @Override
    public void login() {
        super.login();
        MiCommplatform.getInstance().miLogin(HbSdk.getInstance().getActivity(),
                new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                        Log.i("xiaomi login code = " + code);
                        // The default label sits before -18006 but still catches only codes no
                        // case names, so an in-progress login just logs and opens no retry prompt.
                        switch (code) {
                            // accountInfo is read only in this success branch.
                            case 0:
                                Log.i("xiaomi login success");

                                Log.i("xiaomi uid = " + accountInfo.getUid());
                                Log.i("xiaomi getSessionId = " + accountInfo.getSessionId());

                                String uid = accountInfo.getUid();
                                String session = accountInfo.getSessionId();
                                // If building or encoding fails, getThirdLoginParam returns null
                                // and that null is what onLoginResult receives.
                                final String result = getThirdLoginParam(uid, session);

                                Log.i("xiaomi login success " + result);
                                // runOnUiThread makes onLoginResult and loginSucc run on the main
                                // thread whichever thread delivers the Xiaomi callback.
                                HbSdk.getInstance().getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        HbSdk.getInstance().onLoginResult(result, true);
                                        loginSucc();
                                    }
                                });
                                break;

                            default:
                                Log.e("xiaomi login fail");
                                // Any unlisted code, including cancellation, opens the retry
                                // prompt through the activity's framework FragmentManager.
                                StartLoginDialog dialog = new StartLoginDialog();
                                //采用这种方式调用执行dialog
                                dialog.show(HbSdk.getInstance().getActivity().getFragmentManager(), "StartLoginDialog");
                                break;
                            case -18006:
                                // 登录动作正在执行中
                                Log.e("xiaomi logining");
                                break;

                        }
                    }
                });

    }

    @Override
    public void logout() {
        super.logout();
        // No Xiaomi call is made; logout is reported as successful at once.
        logoutSucc();
    }

    @Override
    public void pay(PayParams payParams) {
        super.pay(payParams);
        final MiBuyInfo mMiBuyInfo = new MiBuyInfo();
        mMiBuyInfo.setCpOrderId(payParams.getOrderID());
        mMiBuyInfo.setCpUserInfo("");
        // The int cast drops any fractional part of the price, so 6.9 would be sent as 6.
        mMiBuyInfo.setAmount((int) payParams.getPrice());
        Bundle mBundle = new Bundle();
        // Fields the game does not supply here go out as empty strings.
        mBundle.putString("balance", "");//余额
        mBundle.putString("vip", payParams.getVip());//VIP等级
        mBundle.putString("lv", String.valueOf(payParams.getRoleLevel()));//角色等级
        mBundle.putString("partyName", "");//帮派
        mBundle.putString("roleName", payParams.getRoleName());//角色名称
        mBundle.putString("roleId", payParams.getRoleId());//角色id
        mBundle.putString("serverName", payParams.getServerName());//服务器名称
        mMiBuyInfo.setExtraInfo(mBundle);

        MiCommplatform.getInstance().miUniPay(HbSdk.getInstance().getActivity(), mMiBuyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                Log.e("xiaomi pay code = " + code);
                // Code -18006 calls no hook, so the game hears nothing while a payment is already
                // running; -18003 and any unknown code both count as failure.
                switch (code) {
                    case 0:
                        //支付成功
                        paySucc();
                        break;
                    case -18004:
                        //取消支付
                        payCancel();
                        break;
                    case -18006:
                        // 支付动作正在执行中
                        break;
                    case -18003:
                    default:
                        // 支付失败
                        payFail();
                        break;
                }
            }
        });
    }

    @Override
    public void exit() {
        super.exit();

        MiCommplatform.getInstance().miAppExit(HbSdk.getInstance().getActivity(),
                new OnExitListner() {
                    @Override
                    public void onExit(int code) {
                        Log.e("exit code = " + code);

                        // 确认退出时结束进程
                        if (code == 10001) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                });
    }

    //游戏传来的额外数据，需要在此方法接收处理
    @Override
    protected void submitExtraData(UserExtraData data) {
        super.submitExtraData(data);
        // Only data types 2, 3 and 4 reach Xiaomi; other types stop at the base handling.
        if (data.getDataType() == 2 ||
                data.getDataType() == 3 ||
                data.getDataType() == 4) {
            RoleData mRoleData = new RoleData();
            mRoleData.setLevel(data.getRoleLevel());
            mRoleData.setRoleId(data.getRoleID());
            mRoleData.setRoleName(data.getRoleName());
            mRoleData.setServerId(data.getServerID());
            mRoleData.setServerName(data.getServerName());
            // Xiaomi's zone fields are filled with the guild id and name.
            mRoleData.setZoneId(data.getGuildId());
            mRoleData.setZoneName(data.getGuildName());
            MiCommplatform.getInstance().submitRoleData(HbSdk.getInstance().getActivity(), mRoleData);
        }

    }
    // 用于获取到登录结果后返回给HbSdk
    protected String getThirdLoginParam(String uid, String session) {
        // Stays null when any put or the encoding throws, since the exception is only printed.
        String result = null;
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("uid", uid);
            mJsonObject.put("session", session);
            mJsonObject.put("uuid", CommonUtils.getDeviceParams(HbSdk.getInstance().getActivity()));

            mJsonObject.put("agent_id", CommonUtils.getAgentId(HbSdk.getInstance().getActivity()));
            mJsonObject.put("site_id", CommonUtils.getSiteId(HbSdk.getInstance().getActivity()));

            // Encoding the JSON text as UTF-8 turns braces, quotes and colons into percent
            // escapes, so "{" is sent as "%7B".
            result = URLEncoder.encode(mJsonObject.toString(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
