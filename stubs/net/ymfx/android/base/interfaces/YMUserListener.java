package net.ymfx.android.base.interfaces;

import net.ymfx.android.base.model.YMUser;

/** Stand-in for the channel SDK's listener (the SDK is not rebuilt here). */
public interface YMUserListener {
    void onLoginSuccess(YMUser user, Object params);

    void onLoginFailed(String info, Object params);

    void onLogout(Object params);
}
