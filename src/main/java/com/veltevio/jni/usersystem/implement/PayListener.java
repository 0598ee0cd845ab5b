/*
 * Converts the SDK's payment result code into a purchase callback for the native game, sending the
 * status and a JSON object whose result field holds the mapped outcome.
 */
package com.veltevio.jni.usersystem.implement;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;

import net.ymfx.android.base.interfaces.YMPayResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PayListener implements UserSystemConfig, YMPayResultListener{
    static PayListener sInstance = null;


    public static PayListener getInstance()
    {
        if (sInstance == null) {
            sInstance = new PayListener();
        }
        return sInstance;
    }

    /**
     * 支付完成的回调
     * @param resultCode 错误码
     * @param msg 提示信息
     */
    @Override
    public void onPayResult(int resultCode, String msg) {
        // Replaced by getDefaultPayJson below; this empty object is sent only if that call throws.
        JSONObject callbackJson = new JSONObject();
        int result = USPayResult.SUCCESS;
        USStatusCode statusCode = USStatusCode.kStatusSuccess;
        // Code 1 is the only failure. Code 2 and any unlisted code keep the success defaults, so,
        // for example, code 5 reports success with result SUCCESS.
        switch (resultCode) {
            case 0:
                UserSystem.LogD("支付成功！");
                break;
            case 1:
                UserSystem.LogD("支付失败！");
                result = USPayResult.FAILED;
                statusCode = USStatusCode.kStatusFail;
                break;
            case 2:
                UserSystem.LogD("支付结束！");
                result = USPayResult.SUCCESS;
                statusCode = USStatusCode.kStatusSuccess;
                break;
            default:
                break;
        }
        try {
            callbackJson = UserSystem.getDefaultPayJson();
            callbackJson.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UserSystemCallback.getInstance().nativeCallback(USAction.kActionPurchase, statusCode, callbackJson.toString());
    }
}
