package com.velvatra.zxj.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.tencent.bugly.crashreport.CrashReport;
import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig.USAction;
import com.veltevio.jni.usersystem.UserSystemConfig.USStatusCode;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.jni.usersystem.implement.UserSystem;

import net.ymfx.android.YMGameSDKManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Each job driven as the native game drives it, from the user system that FanRen loads. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobsTest.ShadowUserSystemCallback.class)
public class JobsTest {
    /** Records what reaches the native game. */
    @Implements(UserSystemCallback.class)
    public static class ShadowUserSystemCallback {
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected void nativeCallback(USAction action, USStatusCode code, String msg) {
            calls.add(action + " " + code + " " + msg);
        }
    }

    private final YMGameSDKManager sdk = YMGameSDKManager.getInstance();
    private FanRen fanRen;
    private UserSystem userSystem;

    @Before
    public void launch() {
        UserSystem.isInit = false;
        UserSystem.isLoging = false;
        sdk.given.clear();
        ShadowUserSystemCallback.calls.clear();
        fanRen = Robolectric.buildActivity(FanRen.class).setup().get();
        userSystem = (UserSystem) UserSystemManager.sharedInstance().getUserSystem();
    }

    @Test
    public void start() {
        assertSame(fanRen, userSystem.getActivity());
        assertEquals("ouwan2", CrashReport.getAppChannel());
        assertSame(fanRen, sdk.given.get("onCreate")[0]);
    }
}
