/*
 * Creates the user system by class name through reflection and keeps it only after setActivity and
 * initSDK have both returned. Until load succeeds, getUserSystem returns null.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;

/**
 * Loads the channel's user system, by which the game reaches it.
 */
public class UserSystemManager
{
    private static final String USER_SYSTEM_CLASS = "com.veltevio.jni.usersystem.implement.UserSystem";
    private static UserSystemManager sInstance = null;
    private UserSystemInterface mUserSystem = null;

    public static UserSystemManager sharedInstance()
    {
        if (sInstance == null)
        {
            sInstance = new UserSystemManager();
        }
        return sInstance;
    }

    /**
     * A missing class, a class with no public no-argument constructor, one that is not a
     * UserSystemInterface, or initSDK throwing all propagate, and mUserSystem then keeps its
     * previous value.
     */
    public void load(Activity activity) throws Exception
    {
        UserSystemInterface userSystem = (UserSystemInterface) Class.forName(USER_SYSTEM_CLASS).newInstance();
        userSystem.setActivity(activity);
        userSystem.initSDK();
        mUserSystem = userSystem;
    }

    public UserSystemInterface getUserSystem()
    {
        return mUserSystem;
    }
}
