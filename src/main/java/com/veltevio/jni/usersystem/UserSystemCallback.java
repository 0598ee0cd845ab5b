/*
 * Lazily created singleton whose native method carries an action, a status and a message to the
 * native game; implementing UserSystemConfig lets it name those enums unqualified.
 */
package com.veltevio.jni.usersystem;

/**
 * Hands the user system's results to the game.
 */
public class UserSystemCallback implements UserSystemConfig
{
    private static UserSystemCallback sInstance = null;

    public static UserSystemCallback getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new UserSystemCallback();
        }
        return sInstance;
    }

    public native void nativeCallback(USAction action, USStatusCode code, String msg);
}
