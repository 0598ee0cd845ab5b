package net.ymfx.android.base.model;

/** Stand-in for the channel SDK's pay order (the SDK is not rebuilt here). */
public class YMPayInfo {
    public final int price, coinCount;
    public final String coinName, extInfo, description;
    public final YMGameRoleInfo roleInfo;

    public YMPayInfo(int price, String coinName, int coinCount, YMGameRoleInfo roleInfo,
                     String extInfo, String description) {
        this.price = price;
        this.coinName = coinName;
        this.coinCount = coinCount;
        this.roleInfo = roleInfo;
        this.extInfo = extInfo;
        this.description = description;
    }
}
