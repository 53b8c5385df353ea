package com.dorrivan.gamecenter.sdk.utils;

import android.app.Activity;
import android.content.Context;

// The device's ip as the server saw it, in the "dyb_sdk" preferences.
public class USerUtil {

    public static void saveIp(Activity activity, String ip) {
        activity.getSharedPreferences("dyb_sdk", Context.MODE_PRIVATE).edit().putString("ip", ip).apply();
    }

    public static String getIp(Context context) {
        return context.getSharedPreferences("dyb_sdk", Context.MODE_PRIVATE).getString("ip", "");
    }
}
