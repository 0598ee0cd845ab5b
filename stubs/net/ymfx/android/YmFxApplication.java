package net.ymfx.android;

import android.app.Application;

/** Stand-in for the channel SDK's application (the SDK is not rebuilt here). */
public class YmFxApplication extends Application {
}
