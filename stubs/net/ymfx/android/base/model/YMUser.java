package net.ymfx.android.base.model;

/** Stand-in for the channel SDK's signed-in user (the SDK is not rebuilt here). */
public class YMUser {
    private final String openId;

    public YMUser(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
