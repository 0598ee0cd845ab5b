package com.veltevio.jni.loader;

import android.content.Context;
import android.util.Log;

public class NativeLoader {

    /**
     * Loads the named native library of the game.
     */
    public static void load(Context context, String name) {
        Log.i("NativeLoader", "load " + name);
        System.loadLibrary(name);
    }
}
