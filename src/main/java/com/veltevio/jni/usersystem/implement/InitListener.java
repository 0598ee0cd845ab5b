/*
 * Receives the SDK's initialization result as a singleton. On code 0 it registers the
 * LoginListener for the stored activity and sets UserSystem.isInit, so the next UserSystem.login
 * call logs in directly; any other code is only logged.
 */
package com.veltevio.jni.usersystem.implement;

import android.app.Activity;
import android.util.Log;

import net.ymfx.android.YMGameSDKManager;
import net.ymfx.android.base.interfaces.YMInitSDKListener;

public class InitListener implements YMInitSDKListener {

    static InitListener sInstance = null;

    public static Activity myActivity = null;
    /**
     * The activity is kept only from the first call; later calls return the same instance, still
     * bound to that first activity.
     */
    public static InitListener getInstance(Activity activity) {
        if(sInstance == null) {
            sInstance = new InitListener();
            myActivity = activity;
        }
        return sInstance;
    }

    /**
     *初始化后的回调
     * @param code  事件ID (code=0 初始化成功，否则失败)
     * @param msg  对返回事件的描述
     */
    @Override
    public void onInitFinish(int code, String msg) {
        if (code == 0) {     // 初始化成功
            Log.i("fanren","初始化成功");
            YMGameSDKManager.getInstance().setUserListener(myActivity, LoginListener.getInstance(myActivity));        // 登录监听
            UserSystem.isInit = true;
        } else {
            Log.i("fanren",String.format("code: %d msg:%s",code,msg));

        }

    }
}
