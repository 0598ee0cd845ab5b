package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here): it keeps the
 * running activity as the context and hands keys and destroy to the app delegate.
 */
public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Cocos2dxBaseAppInterface delegate = Cocos2dxHelper.sAppDelegate;
        if (delegate != null && delegate.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (Cocos2dxHelper.sAppDelegate != null) {
            Cocos2dxHelper.sAppDelegate.beforeDestroy();
        }
        super.onDestroy();
    }
}
