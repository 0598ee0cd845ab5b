package net.ymfx.android.base.interfaces;

/** Stand-in for the channel SDK's listener (the SDK is not rebuilt here). */
public interface YMPayResultListener {
    void onPayResult(int resultCode, String msg);
}
