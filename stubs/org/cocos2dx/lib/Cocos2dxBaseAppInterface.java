package org.cocos2dx.lib;

import android.view.KeyEvent;

/** Stand-in for the cocos2d-x engine's app delegate: what the activity hands on to the app. */
public interface Cocos2dxBaseAppInterface {
    boolean onKeyDown(int keyCode, KeyEvent event);

    void beforeDestroy();
}
