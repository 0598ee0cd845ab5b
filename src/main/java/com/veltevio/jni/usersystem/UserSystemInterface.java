/*
 * Contract that UserSystemManager instantiates by reflection: setActivity is called before
 * initSDK, and the game then calls the rest on the object that getUserSystem returns.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;

/**
 * The calls that the game makes on a channel's user system.
 */
public interface UserSystemInterface
{
    void setActivity(Activity activity);

    void setDebugMode(boolean isDebugMode);

    UserSystemConfig.USPayType[] getSupportPayType();

    void initSDK();

    void login();

    void logout();

    boolean hasUserCenter();

    void openUserCenter();

    void purchase(ProductInfo product, UserSystemConfig.USPayType payType);

    void extraAPI(int flag, String mes);

    void update(String configName);

    void gameEnd();
}
