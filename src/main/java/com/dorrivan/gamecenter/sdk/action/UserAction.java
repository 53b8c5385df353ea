/*
 * Builds the request parameters for each user call and hands them to SdkHttpTask under a path
 * name. The ParseUtil kind it passes decides what the listener receives: an ip string, a
 * DybUserInfo or a message. Every request also carries the shared appId, channel and deviceId from
 * DybCommonInfo.
 */
package com.dorrivan.gamecenter.sdk.action;

import com.dorrivan.gamecenter.sdk.userment.DybCommonInfo;
import com.dorrivan.gamecenter.sdk.utils.ParseUtil;
import com.dorrivan.gamecenter.sdk.utils.SdkHttpTask;

import java.util.HashMap;
import java.util.Map;

// The game center's user calls.
public class UserAction {

    public static void onQueryIpAddr(UserActionListener listener) {
        SdkHttpTask.request("ip", params(), ParseUtil.IP, listener);
    }

    public static void login(String name, String pwd, UserActionListener listener) {
        SdkHttpTask.request("login", params("name", name, "pwd", pwd), ParseUtil.USER_INFO, listener);
    }

    public static void register(String name, String pwd, UserActionListener listener) {
        SdkHttpTask.request("register", params("name", name, "pwd", pwd), ParseUtil.USER_INFO, listener);
    }

    public static void auth(String realName, String idNumber, UserActionListener listener) {
        SdkHttpTask.request("auth", params("realName", realName, "idNumber", idNumber), ParseUtil.MESSAGE, listener);
    }

    /**
     * keyValues must hold an even count, alternating key then value, so ("name", "a", "pwd", "b")
     * adds two entries after the three common ones.
     */
    private static Map<String, Object> params(String... keyValues) {
        DybCommonInfo info = DybCommonInfo.getCommonInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("appId", info.getAppId());
        params.put("channel", info.getChannel());
        params.put("deviceId", info.getDeviceId());
        // Steps by two, with the key at i and its value at i + 1. A repeated key overwrites the
        // earlier entry, including any of the common keys.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }
}
