/*
 * Holds the app code and key that UserSystem.login passes to initYmFxSDK while the SDK is not yet
 * initialized.
 */
package com.veltevio.jni.usersystem.implement;

public class DataConfig {

    public static final String APP_ID     = "YOUR_APP_ID";                               //AppCode

    public static final String APP_SECRET = "YOUR_APP_SECRET";  							  //AppKey

}
