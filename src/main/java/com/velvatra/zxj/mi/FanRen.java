/*
 * Main game activity: it loads the native libraries and user system, makes FRApplication the
 * Cocos2d-x delegate, then announces that loading is finished. The final part of onCreate starts
 * the YM SDK and registers this activity with FRApplication, which the back-key exit flow needs.
 * Each lifecycle override calls super first and then forwards the same event to the YM SDK
 * singleton.
 */
package com.velvatra.zxj.mi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.veltevio.FRBaseActivity;
import com.veltevio.jni.loader.NativeLoader;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.utils.Constants;

import net.ymfx.android.YMGameSDKManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxNotificationCenter;

public class FanRen extends FRBaseActivity implements Constants {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // crash_reporter is loaded before fanren, and both load before anything below can call
        // native code.
        NativeLoader.load(Cocos2dxActivity.getContext(), "crash_reporter");
        NativeLoader.load(Cocos2dxActivity.getContext(), "fanren");
        // A failure while loading the user system is only printed, so startup still continues.
        try {
            UserSystemManager.sharedInstance().load(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Cocos2dxHelper.setAppDelegate(FRApplication.sharedApplication());
        // Sent only after the libraries, user system and delegate are in place, so anything
        // listening for this event finds them ready.
        Cocos2dxNotificationCenter.getInstance().dispatchEvent("NATIVE_LOADER_FINISH");
        Log.i("fanren", "YMGameSDKManager.getInstance().onCreate");
        YMGameSDKManager.getInstance().onCreate(this);
        // Until this runs, FRApplication has no activity for this screen, and a back press would
        // hand the SDK and dialog the wrong or a null context.
        FRApplication.sharedApplication().setActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YMGameSDKManager.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        YMGameSDKManager.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        YMGameSDKManager.getInstance().onStop(this);
        // The toolbar is hidden when the activity stops and shown again in onRestart, so it stays
        // hidden while the game is in the background.
        YMGameSDKManager.getInstance().hideToolBar(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YMGameSDKManager.getInstance().onDestroy(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YMGameSDKManager.getInstance().onRestart(this);
        YMGameSDKManager.getInstance().showToolBar(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YMGameSDKManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YMGameSDKManager.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        YMGameSDKManager.getInstance().onStart(this);
    }
}
