/*
 * Connects the game's user-system calls to the YM game SDK. login initializes the SDK first and
 * logs in once InitListener has set isInit; logout and the user centre go through SDK capability
 * checks; and purchase builds the SDK's role and payment objects from a ProductInfo. extraAPI
 * stores role data reported by the game and forwards it to the SDK, and its zone name is reused in
 * purchases. The static fields are shared state written by InitListener and LoginListener and read
 * here.
 */
package com.veltevio.jni.usersystem.implement;

import android.util.Log;

import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.jni.usersystem.UserSystemBase;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.veltevio.utils.UtilsHelper;

import net.ymfx.android.YMGameSDKManager;
import net.ymfx.android.base.model.YMGameRoleInfo;
import net.ymfx.android.base.model.YMPayInfo;

import org.json.JSONObject;

public class  UserSystem extends UserSystemBase
{
    public static boolean isInit = false;
    /**
     * Filled by extraAPI; purchase reads only its zoneName and takes the other role fields from
     * the product.
     */
    protected static ProductInfo.RoleInfo roleInfo = new ProductInfo.RoleInfo();
    public static boolean isLoging = false;
    public static String roleId = null;
    public static boolean runingOnlogoutFunc = false;

    @Override
    public void initSDK()
    {
    }

    @Override
    public USPayType[] getSupportPayType()
    {
        return null;
    }

    @Override
    public void login()
    {
        super.login();
        if (!UtilsHelper.isNetworkAvailable()) {       //无网络时基类已提示,不再登录或初始化
            return;
        }
        Log.i("fanren","偶玩login");
            // Initialization does not log in by itself: InitListener only sets isInit, so after
            // the first call the game must call login again to reach the SDK login.
            if (isInit ) {              //已初始化则直接登录，否则先初始化
                isLoging = true;
                Log.i("fanren", "偶玩真正login");
                YMGameSDKManager.getInstance().login(mActivity, "login");       //登录
            }
            else {
                Log.i("fanren","YMGameSDKManager.getInstance().initYmFxSDK");
                YMGameSDKManager.getInstance().initYmFxSDK(mActivity, DataConfig.APP_ID, DataConfig.APP_SECRET,UserSystemBase.isDebugMode, InitListener.getInstance(mActivity));         //初始化
            }
    }

    @Override
    public void logout()
    {
        if (YMGameSDKManager.getInstance().isSupportLogout()) {       //是否支持注销
            if (!runingOnlogoutFunc) {
                //onLogout是否执行了（防止注销回调产生递归）
                YMGameSDKManager.getInstance().logout(mActivity, "logout");           //注销
            }
        }
        // Cleared on every call, whether or not the SDK logout ran. For example, an SDK-started
        // logout sets the flag in LoginListener.onLogout, the game's follow-up call here skips the
        // SDK, and the next logout call reaches the SDK again.
        runingOnlogoutFunc = false;
    }    
    @Override
    public boolean hasUserCenter()
    {
        return YMGameSDKManager.getInstance().isSupportEnterUserCenter();       //是否支持进入用户中心
    }

    @Override
    public void openUserCenter()
    {

        if (YMGameSDKManager.getInstance().isSupportEnterUserCenter()) {
            YMGameSDKManager.getInstance().enterUserCenter(mActivity);        //进入用户中心
        }
    }

    @Override
    public void purchase(ProductInfo product, USPayType payType)
    {
        // The price is in fen: an amount of 6 gives 600, and 60 ingots further down (amount * 10).
        // Debug mode replaces the price with 100 but leaves the ingot count unchanged.
        int price = product.itemInfo.amount * 100;      //原价(单位为分)
        if(UserSystemBase.isDebugMode)
        {
            price = 100;
        }
        // This local name shadows the static roleInfo, hence the explicit UserSystem.roleInfo for
        // the zone name, which holds whatever the last extraAPI call stored.
        YMGameRoleInfo roleInfo = new YMGameRoleInfo(product.roleInfo.roleID,                              //角色id
                product.roleInfo.roleName,                              //角色名
                String.valueOf(product.roleInfo.roleLevel),                             //角色级别
                0,                            //社交平台等级
                product.roleInfo.unitServerID,                           //所在的服id(游戏内部标志)
                UserSystem.roleInfo.zoneName,                          //所在服名称(如果有的话)
                "帮派",                                      //帮支名称
                "0");                                   //好友或社交平台ID
        // The pass-through string joins the order ID and the open ID stored at login; for example,
        // order "A1" with open ID "u9" gives "A1_u9". The result arrives in PayListener.
        YMPayInfo payInfo = new YMPayInfo(price,                                                                //原价(单位为分)
                "元宝",                                                                //元宝名称
                product.itemInfo.amount * 10,                                                              //元宝数量
                roleInfo,                                                               //游戏角色信息
                product.itemInfo.orderID + "_" + UserSystem.roleId,                                           //自定义透传信息
                product.itemInfo.description);                                                          //购买商品说明
        YMGameSDKManager.getInstance().pay(mActivity, payInfo, PayListener.getInstance());                    //支付
    }

    @Override
    public void update(String configName) {
        super.update(configName);
    }

    @Override
    public void extraAPI(int flag, String mes)
    {
        super.extraAPI(flag,mes);


        // Flag 2015 is handled twice: the base class sets the crash-report user ID, and here it
        // becomes SDK data type 1. Flag 444 maps to 3 and 442 to 2, while other flags get only the
        // base handling.
        if (flag == 2015 || flag == 444 || flag == 442) {
            int ymCode = 1;
        if (flag == 2015  ) {
              ymCode = 1;
            LogD("login setExtraData");
        }
        else if (flag == 444){
            LogD("creatRole setExtraData");
            ymCode = 3;

        }
        else if (flag == 442){
            LogD("upLevel setExtraData");
            ymCode = 2;

        }

            LogD("roleinfo = " + mes);

            // mes must hold serverid, servername, rolename, roleid and an integer rolelevel. A
            // missing key or bad JSON is caught, but fields assigned before the failure keep their
            // new values and setExtData is not called.
            try {
                JSONObject json = new JSONObject(mes);
                roleInfo.serverID = json.getString("serverid");
                roleInfo.zoneName = json.getString("servername");
                roleInfo.roleName = json.getString("rolename");
                roleInfo.roleID = json.getString("roleid");
                roleInfo.roleLevel = json.getInt("rolelevel");

                YMGameRoleInfo gameRoleInfo = new YMGameRoleInfo(roleInfo.roleID,     //角色id
                        roleInfo.roleName,             //角色名
                        String.valueOf(roleInfo.roleLevel),   //角色级别
                        0,           //社交平台等级
                        roleInfo.serverID,        //所在的服id(游戏内部标志)
                        roleInfo.zoneName,        //所在服名称(如果有的话)
                        "帮派",          //帮支名称
                        "0");       //好友或社交平台ID
                YMGameSDKManager.getInstance().setExtData(mActivity, ymCode, gameRoleInfo);
                LogD("setExtraData succ");
            } catch (Exception e) {
                e.printStackTrace();
                LogD("setExtraData fail");
            }


    }
}
}
