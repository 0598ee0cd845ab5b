package net.ymfx.android.base.interfaces;

/** Stand-in for the channel SDK's listener (the SDK is not rebuilt here). */
public interface YMExitListener {
    void onNo3rdExiterProvide();

    void onHas3rdExiterProvide(int code);
}
