/*
 * Plain holder that the game fills for a purchase; both parts are created with it, so callers set
 * their fields without creating itemInfo or roleInfo.
 */
package com.veltevio.jni.usersystem;

/**
 * What the game buys, and for which role.
 */
public class ProductInfo
{
    public ItemInfo itemInfo = new ItemInfo();
    public RoleInfo roleInfo = new RoleInfo();

    public static class ItemInfo
    {
        /** In yuan. */
        public int amount;
        public String orderID;
        public String description;
    }

    public static class RoleInfo
    {
        public String roleID;
        public String roleName;
        public int roleLevel;
        public String unitServerID;
        public String serverID;
        public String zoneName;
    }
}
