/*
 * Serves as the application object and as the Cocos2d-x app delegate, and routes the back key
 * through the game SDK's exit flow. The constructor stores each new instance in a static field,
 * and sharedApplication() returns it, creating a plain instance only if none exists yet. The
 * activity must call setActivity before a back press, since both the SDK exit call and the
 * fallback dialog use mActivity. onCreate starts the statistics wrapper once the base application
 * has been created.
 */
package com.velvatra.zxj.mi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.veltevio.jni.analyze.JHStatJNIWrapper;
import com.veltevio.jni.usersystem.implement.UserSystem;

import net.ymfx.android.YMGameSDKManager;
import net.ymfx.android.YmFxApplication;
import net.ymfx.android.base.interfaces.YMExitListener;

import org.cocos2dx.lib.Cocos2dxBaseAppInterface;
import org.cocos2dx.lib.Cocos2dxHelper;

public class FRApplication extends YmFxApplication implements Cocos2dxBaseAppInterface {
	/**
	 * Overwritten by every constructor call, so the instance the system creates normally becomes
	 * the shared one.
	 */
	static FRApplication sharedApplication;
	Activity mActivity;
	
	public FRApplication() {
		sharedApplication = this;
	}
	
	public static FRApplication sharedApplication() {
		if (sharedApplication == null) {
			sharedApplication = new FRApplication();
		}
		
		return sharedApplication;
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		// The key is intercepted only when the user system has finished initializing and no login
		// is in progress; otherwise false is returned and the key gets default handling.
		if (!UserSystem.isLoging && pKeyCode == KeyEvent.KEYCODE_BACK && UserSystem.isInit) {
            YMGameSDKManager.getInstance().exit(mActivity, new YMExitListener() {
                @Override
                public void onNo3rdExiterProvide() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setMessage("确定要退出吗?");
                    builder.setTitle("");
                    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Cocos2dxHelper.terminateProcess();
                        }
                    });
                    builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }

                @Override
                public void onHas3rdExiterProvide(int code) {
                    // Only code 4 ends the process here; any other code leaves the game running.
                    if (code == 4) {
                        Cocos2dxHelper.terminateProcess();
                    }
                }
            });

            // Returning true consumes the back key, so nothing else acts on it while the SDK
            // decides how to exit.
            return true;
        }
		
		return false;
	}
	
	public void setActivity(Activity activity) {
		mActivity = activity;
	}
	
	/**
     * 处理Activity的beforeDestroy事件
     */
    @Override
    public void beforeDestroy() {}

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate so the base application is set up before the statistics layer
        // receives it.
        JHStatJNIWrapper.init(this);
    }
}
