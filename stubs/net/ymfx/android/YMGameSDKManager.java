package net.ymfx.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import net.ymfx.android.base.interfaces.YMAntiAddictionQueryListerner;
import net.ymfx.android.base.interfaces.YMExitListener;
import net.ymfx.android.base.interfaces.YMInitSDKListener;
import net.ymfx.android.base.interfaces.YMPayResultListener;
import net.ymfx.android.base.interfaces.YMUserListener;
import net.ymfx.android.base.model.YMGameRoleInfo;
import net.ymfx.android.base.model.YMPayInfo;
import net.ymfx.android.base.model.YMUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the channel's sign-in and pay SDK, which is not rebuilt here. Its answers are
 * posted to the main thread, as the SDK's own screens answer later. Sign-in answers with the user
 * that a test has set, pay with the code that a test has set (1, not paid, by default), the
 * anti-addiction query with the status that a test has set (11, no real name, by default).
 * Calls that only hand something in keep their last arguments in given, under their name.
 */
public class YMGameSDKManager {
    private static final YMGameSDKManager sInstance = new YMGameSDKManager();

    public YMUser user;
    public int payCode = 1;
    public int antiAddictionStatus = 11;
    public final Map<String, Object[]> given = new HashMap<>();
    private YMUserListener mUserListener;

    public static YMGameSDKManager getInstance() {
        return sInstance;
    }

    private void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void keep(String call, Object... args) {
        given.put(call, args);
    }

    public void initYmFxSDK(Activity activity, String appId, String appKey, boolean debug, final YMInitSDKListener listener) {
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onInitFinish(0, "init success");
            }
        });
    }

    public void setUserListener(Activity activity, YMUserListener listener) {
        mUserListener = listener;
    }

    public void login(Activity activity, final String ext) {
        final YMUser loginUser = user;
        answer(new Runnable() {
            @Override
            public void run() {
                if (loginUser != null) {
                    mUserListener.onLoginSuccess(loginUser, ext);
                } else {
                    mUserListener.onLoginFailed("login failed", ext);
                }
            }
        });
    }

    public void logout(Activity activity, final String ext) {
        keep("logout", ext);
        answer(new Runnable() {
            @Override
            public void run() {
                mUserListener.onLogout(ext);
            }
        });
    }

    public void pay(Activity activity, YMPayInfo payInfo, final YMPayResultListener listener) {
        keep("pay", payInfo);
        final int code = payCode;
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onPayResult(code, "pay result " + code);
            }
        });
    }

    public void doAntiAddictionQuery(Activity activity, final YMAntiAddictionQueryListerner listener) {
        final int status = antiAddictionStatus;
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onAntiAddictionQuery(status);
            }
        });
    }

    public void doRealNameRegister(Activity activity) {
        keep("doRealNameRegister", activity);
    }

    public void exit(Activity activity, final YMExitListener listener) {
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onNo3rdExiterProvide();
            }
        });
    }

    public void setExtData(Activity activity, int type, YMGameRoleInfo roleInfo) {
        keep("setExtData", type, roleInfo);
    }

    public void enterUserCenter(Activity activity) {
        keep("enterUserCenter", activity);
    }

    public boolean isSupportLogout() {
        return true;
    }

    public boolean isSupportEnterUserCenter() {
        return true;
    }

    public boolean isSupportAntiAddictionQuery() {
        return true;
    }

    public boolean isSupportRealNameRegister() {
        return true;
    }

    public void showToolBar(Activity activity) {
        keep("showToolBar", activity);
    }

    public void hideToolBar(Activity activity) {
        keep("hideToolBar", activity);
    }

    public void onCreate(Activity activity) {
        keep("onCreate", activity);
    }

    public void onStart(Activity activity) {
        keep("onStart", activity);
    }

    public void onResume(Activity activity) {
        keep("onResume", activity);
    }

    public void onPause(Activity activity) {
        keep("onPause", activity);
    }

    public void onStop(Activity activity) {
        keep("onStop", activity);
    }

    public void onRestart(Activity activity) {
        keep("onRestart", activity);
    }

    public void onDestroy(Activity activity) {
        keep("onDestroy", activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        keep("onActivityResult", requestCode, resultCode, data);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        keep("onNewIntent", activity, intent);
    }
}
