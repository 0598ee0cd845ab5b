package com.veltevio.jni.analyze;

import android.content.Context;

public class JHStatJNIWrapper {
    static Context sContext = null;

    /**
     * Keeps the application context for the game's statistics calls.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
