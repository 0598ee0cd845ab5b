package com.veltevio.jni.usersystem;

/**
 * The values that pass between the user system and the game.
 */
public interface UserSystemConfig
{
    enum USAction
    {
        kActionLogin, kActionLogout, kActionPurchase
    }

    enum USStatusCode
    {
        kStatusSuccess, kStatusFail
    }

    enum USPayType
    {
    }

    interface USPayResult
    {
        int SUCCESS = 0;
        int FAILED = 1;
    }
}
