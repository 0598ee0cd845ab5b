package net.ymfx.android.base.interfaces;

/** Stand-in for the channel SDK's listener (the SDK is not rebuilt here). */
public interface YMInitSDKListener {
    void onInitFinish(int code, String msg);
}
