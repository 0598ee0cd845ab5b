/*
 * Holds the shared glue that the concrete user system builds on: setting the activity also starts
 * CrashReport, tagged with the app's channel metadata, and the static debug flag steers logging,
 * crash reporting and subclass behaviour. login only guards against a missing network, and
 * extraAPI ties a role and server to crash reports. update and gameEnd hand off to the update
 * manager and the Cocos2d-x engine. Subclasses supply the platform login, logout, user centre and
 * purchase calls.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.veltevio.download.UpdateManager;
import com.veltevio.utils.LanguageHelper;
import com.veltevio.utils.UtilsHelper;
import com.tencent.bugly.crashreport.CrashReport;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserSystemBase implements UserSystemInterface, UserSystemConfig
{
    /**
     * Static, so one value serves every instance and the static log helpers. setDebugMode must run
     * before setActivity for CrashReport to start in debug mode.
     */
    protected static boolean isDebugMode = false;

    protected Activity mActivity = null;
    public void setActivity(Activity activity)
    {
        mActivity = activity;

        // If the package lookup throws NameNotFoundException, the channel stays "None" and crash
        // reporting still starts.
        String channel = "None";
        String BUGLYID = "YOUR_BUGLY_APP_ID";
        try
        {
            ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("JUNHAI Channel");
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mActivity);
        strategy.setAppChannel(channel);
        CrashReport.initCrashReport(mActivity, BUGLYID, isDebugMode, strategy);
    }

    public Activity getActivity()
    {
        return mActivity;
    }

    public void setDebugMode(boolean isDebugMode)
    {
        UserSystemBase.isDebugMode = isDebugMode;
    }

    public abstract USPayType[] getSupportPayType();

    public abstract void initSDK();

    public void login()
    {
        if(!UtilsHelper.isNetworkAvailable()){
            String text = LanguageHelper.getString("login_no_network");

            Toast toast = Toast.makeText(mActivity, text, Toast.LENGTH_LONG);
            toast.show();
            return ;
        }
    }

    public abstract void logout();

    public abstract boolean hasUserCenter();

    public abstract void openUserCenter();

    public abstract void purchase(ProductInfo product, USPayType payType);

    /**
     * Flag 2015 expects JSON with rolename and serverid. For example, rolename "hero" and serverid
     * "s1" give the crash-report user ID "hero # s1". Bad JSON or a missing key is only printed,
     * and other flags do nothing here.
     */
    public void extraAPI(int flag, String mes)
    {
        switch (flag) {
            default:
                break;

            case 2015: {
                try {
                    JSONObject jsonObject = new JSONObject(mes);
                    String _roleName = jsonObject.getString("rolename");
                    String _serverID = jsonObject.getString("serverid");

                    Log.e("fanren", "UID:" + _roleName + " # " + _serverID);
                    CrashReport.setUserId(_roleName + " # " + _serverID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public void update(String configName) {

        UpdateManager.getInstance(mActivity).startUpdate(configName);

    }

    public void gameEnd() {
        Cocos2dxHelper.nativeEnd();
    }


    /**
     * Debug messages are written at warning level, and only while the debug flag is set; LogE
     * always writes.
     */
    public static void LogD(String msg)
    {
        if (UserSystemBase.isDebugMode)
        {
            Log.w("Flamingo US Debug", msg);
        }
    }

    public static void LogE(String msg)
    {
        Log.e("Flamingo US Error", msg);
    }

    /**
     * Gives a fresh object whose result field is success; PayListener replaces that field with the
     * mapped outcome.
     */
    public static JSONObject getDefaultPayJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("result", USPayResult.SUCCESS);
        return json;
    }

}
