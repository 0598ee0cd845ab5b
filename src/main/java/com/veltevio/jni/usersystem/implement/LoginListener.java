/*
 * Handles the SDK's login, login-failure and logout callbacks as a singleton, forwarding each to
 * the native game through UserSystemCallback with a small JSON payload and updating UserSystem's
 * static login state. After a successful login it shows the SDK toolbar and schedules repeated
 * anti-addiction queries on a Handler; logout cancels them and hides the toolbar. The logout
 * callback raises UserSystem.runingOnlogoutFunc, so that UserSystem.logout, when called back from
 * the game, does not ask the SDK to log out again.
 */
package com.veltevio.jni.usersystem.implement;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;

import net.ymfx.android.YMGameSDKManager;
import net.ymfx.android.base.interfaces.YMAntiAddictionQueryListerner;
import net.ymfx.android.base.interfaces.YMUserListener;
import net.ymfx.android.base.model.YMUser;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginListener implements  UserSystemConfig ,YMUserListener {
    public static Activity mActivity;
    static LoginListener sInstance = null;
    USStatusCode mStatusCode = USStatusCode.kStatusFail;

    /**
     * Created with the instance, so the timer runs on the looper of the thread that first calls
     * getInstance.
     */
    Handler handler = new Handler();

    /**
     * Reposts itself before each query, so once started it keeps running every 30 minutes until
     * removeCallbacks is called in onLoginSuccess or onLogout.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            // 定时器30分钟
            handler.postDelayed(this, 1800000);
            antiAddiction();
        }
    };


    private void showShortToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing when the SDK reports no query support; otherwise the status arrives
     * asynchronously and is shown as a short toast on mActivity.
     */
    public void antiAddiction() {
        if (YMGameSDKManager.getInstance().isSupportAntiAddictionQuery()) {
            YMGameSDKManager.getInstance().doAntiAddictionQuery(mActivity, new YMAntiAddictionQueryListerner() {
                @Override
                public void onAntiAddictionQuery(int status) {
                    // 根据防沉迷查询结果提示用户，11：未实名，12：已成年
                    if (status == 12) {
                        // 已成年,不作游戏收益限制
                        showShortToast("已成年,不作游戏收益限制");
                    } else if (status == 11) {
                        // 未实名,游戏收益减半,请注意休息!
                        showShortToast("未实名认证,已累计游戏时间超过3小时,游戏收益减半,请注意休息!");
                        if (YMGameSDKManager.getInstance().isSupportRealNameRegister()) {
                            // 实名注册
                            YMGameSDKManager.getInstance().doRealNameRegister(mActivity);
                        }
                    } else {
                        // 未成年,游戏收益减半,请注意休息!
                        showShortToast("未成年,已累计游戏时间超过3小时,游戏收益减半,请注意休息!");
                    }
                }
            });
        }
    }

    /**
     * As in InitListener, only the first caller's activity is stored; it is used for the toasts,
     * queries and toolbar.
     */
    public static LoginListener getInstance(Activity activity) {
        if(sInstance == null) {
            sInstance = new LoginListener();
            mActivity = activity;

        }
        return sInstance;
    }
    /**
     * 登录失败的回调信息
     *
     * @param info 提示
     */
    @Override
    public void onLoginFailed(String info, Object params) {
        // Clears the in-progress flag set by UserSystem.login and reports failure with only
        // us_type in the payload.
        UserSystem.LogE("loginfail,info = " + info);
        UserSystem.isLoging = false;
        JSONObject json = new JSONObject();
        try {
            json.put("us_type", "ouwan2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UserSystemCallback.getInstance().nativeCallback(USAction.kActionLogin, USStatusCode.kStatusFail, json.toString());

    }
    /**
     * 登录成功的回调
     *
     * @param params 返回请求的其他信息
     */
    @Override
    public void onLoginSuccess(YMUser ymUser, Object params) {
        UserSystem.LogE("loginsucc,info = " + ymUser.getOpenId());
        UserSystem.isLoging = false;
        // The open ID is kept for UserSystem.purchase, which appends it to each order's
        // pass-through string; the success payload carries it as name.
        UserSystem.roleId = ymUser.getOpenId();
        JSONObject json = new JSONObject();
        try {
            json.put("us_type", "ouwan2");
            json.put("name", ymUser.getOpenId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UserSystemCallback.getInstance().nativeCallback(USAction.kActionLogin, USStatusCode.kStatusSuccess, json.toString());
        YMGameSDKManager.getInstance().showToolBar(mActivity);
        // The first anti-addiction query runs 1800000*6 = 10,800,000 ms (3 hours) after login,
        // matching the toast text. It then repeats every 30 minutes. A timer left from an earlier
        // login is removed first.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1800000*6);


    }
    /**
     * 注销回调
     *
     * @param params 返回请求的其他信息
     */
    @Override
    public void onLogout(Object params) {
        UserSystem.LogE("logout,info = " + params);
        // Set before the native callback, because the game may call UserSystem.logout in response,
        // and that call must skip the SDK logout and clear the flag.
        UserSystem.runingOnlogoutFunc = true;
        handler.removeCallbacks(runnable);       //注销后停止防沉迷查询
        UserSystemCallback.getInstance().nativeCallback(USAction.kActionLogout, USStatusCode.kStatusSuccess, "logout");
        YMGameSDKManager.getInstance().hideToolBar(mActivity);
    }
}
