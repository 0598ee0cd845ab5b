package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's helper: it keeps the app delegate, and ending the game
 * finishes the running Cocos2dxActivity.
 */
public class Cocos2dxHelper {
    static Cocos2dxBaseAppInterface sAppDelegate;

    public static void setAppDelegate(Cocos2dxBaseAppInterface delegate) {
        sAppDelegate = delegate;
    }

    public static void terminateProcess() {
        ((Activity) Cocos2dxActivity.getContext()).finish();
    }

    public static void nativeEnd() {
        terminateProcess();
    }
}
