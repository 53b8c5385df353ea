/*
 * Posts ad feedback events to the "adFeedback" path. Each public method names the event type and
 * its extra fields. feedback adds the ad id, the device id and the ip saved by USerUtil. No
 * listener is passed, so ParseUtil drops the answer and the caller gets no result.
 */
package com.dorrivan.gamecenter.sdk.pay;

import android.app.Activity;

import com.dorrivan.gamecenter.sdk.userment.DybCommonInfo;
import com.dorrivan.gamecenter.sdk.utils.ParseUtil;
import com.dorrivan.gamecenter.sdk.utils.SdkHttpTask;
import com.dorrivan.gamecenter.sdk.utils.USerUtil;

import java.util.HashMap;
import java.util.Map;

// Reports activation, registration and login to the ad feedback call.
public class AdAction {

    public static void onFeedbackActive(Activity activity, String adGameId, String adAppKey) {
        feedback(activity, "active", "adGameId", adGameId, "adAppKey", adAppKey);
    }

    public static void onFeedbackRegister(Activity activity, String userId) {
        feedback(activity, "register", "userId", userId);
    }

    public static void onFeedbackLogin(Activity activity, String userId) {
        feedback(activity, "login", "userId", userId);
    }

    private static void feedback(Activity activity, String type, String... keyValues) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("adId", DybCommonInfo.getCommonInfo().getAdId());
        params.put("deviceId", DybCommonInfo.getCommonInfo().getDeviceId());
        // Reads the stored ip, which is an empty string until USerUtil.saveIp has run.
        params.put("ip", USerUtil.getIp(activity));
        // Pairs work as in UserAction, key at i and value at i + 1; an extra key with the same
        // name overrides a common one.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        SdkHttpTask.request("adFeedback", params, ParseUtil.MESSAGE, null);
    }
}
