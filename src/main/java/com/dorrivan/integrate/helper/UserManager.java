/*
 * Checks a channel login token with the server and turns the reply into the game's login result.
 * login posts the token, the channel, the app key and an MD5 sign of the three to loginVerify on a
 * background thread. onResult then moves to the UI thread and reports failure when no result was
 * parsed. Otherwise it stores the new result in SDKDYB and calls the login callback, then the
 * switch callback too if a result was already held.
 */
package com.dorrivan.integrate.helper;

import android.app.Activity;
import android.util.Log;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.CryptogramUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道登录后的token交给服务器验证，结果告诉游戏
 */
public class UserManager {

    private static UserManager instance;

    public static UserManager getInstance() {
        if (null == instance) {
            instance = new UserManager();
        }
        return instance;
    }

    public void login(final Activity activity, String token) {
        SDKConfigData config = SDKDYB.getInstance().getSDKParams();
        String channel = config.getValue("advChannel");
        String appKey = config.getValue("logKey");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", token);
        params.put("channel", channel);
        params.put("appKey", appKey);
        // The sign hashes token, channel and key joined in that order with no separator; a
        // different order gives a different hash.
        params.put("sign", CryptogramUtil.encryptMD5(token + channel + appKey));
        String url = config.getValue("logUrl") + "api/loginVerify";
        HttpConnectionUtil.asyncConnect(url, params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {

            @Override
            public void onFault() {
                // A network failure and a server refusal both end as a null result, so the game
                // gets the same loginFail for either.
                onResult(activity, null);
            }

            @Override
            public void onComplete(String response, Object custom) {
                LoginResult result = null;
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getInt("code") == 200) {
                        // Only data.userId is read; a 200 reply without it throws JSONException
                        // and ends as a failure.
                        result = new LoginResult(json.getJSONObject("data").getString("userId"));
                    } else {
                        Log.e("UserManager", "login refused: " + json.optString("error_msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onResult(activity, result);
            }
        });
    }

    /**
     * Both network callbacks arrive here on the request thread; runOnUiThread moves the work so
     * the game's callbacks run on the activity's UI thread.
     */
    private void onResult(Activity activity, final LoginResult result) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (result == null) {
                    SDKHelper.loginFail();
                    return;
                }
                SDKDYB sdk = SDKDYB.getInstance();
                // 已登录时的再次登录即切换账号
                boolean switched = sdk.getLoginResult() != null;
                sdk.setLoginResult(result);
                sdk.getLoginCallBack().loginSuccess(result);
                // The switch callback is optional and fires after loginSuccess, so a switch gives
                // the game both calls.
                if (switched && sdk.getSDKSwitchCallBack() != null) {
                    sdk.getSDKSwitchCallBack().switchSuccess(result);
                }
            }
        });
    }
}
