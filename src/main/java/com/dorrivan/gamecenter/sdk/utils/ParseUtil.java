/*
 * Parses the server's JSON answer of code, msg and data into a result whose type depends on kind,
 * then posts one listener call to the main looper. Code 0 means success: USER_INFO yields a
 * DybUserInfo from data, IP yields data's ip string, and MESSAGE yields msg. Any other code, or
 * any parse error, yields a failure carrying msg or a default text. init must run before handle,
 * since handle posts through the handler that init creates.
 */
package com.dorrivan.gamecenter.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.dorrivan.gamecenter.sdk.action.UserActionListener;
import com.dorrivan.gamecenter.sdk.userment.DybUserInfo;

import org.json.JSONObject;

// Turns the server's answers into results, handed to the listener on the UI thread.
public class ParseUtil {

    public static final int USER_INFO = 1;
    public static final int IP = 2;
    public static final int MESSAGE = 3;

    private static Handler handler;

    public static void init() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static void handle(String response, int kind, final UserActionListener listener) {
        // A null listener skips parsing entirely, as with AdAction's calls.
        if (listener == null) {
            return;
        }
        Object result = "数据解析失败";
        boolean ok = false;
        try {
            JSONObject json = new JSONObject(response);
            // msg is read before the code check so that a failure carries it; a missing msg gives
            // an empty string.
            result = json.optString("msg");
            if (json.getInt("code") == 0) {
                JSONObject data = json.optJSONObject("data");
                if (kind == USER_INFO) {
                    // If data or one of its fields is missing, the line throws, ok stays false and
                    // the listener gets a failure with msg, as happens for code 0 with no data.
                    result = new DybUserInfo(data.getInt("id"), data.getString("name"), data.getString("tokens"));
                } else if (kind == IP) {
                    result = data.getString("ip");
                }
                ok = true;
            }
        } catch (Exception e) {
            // result stays the message
        }
        final Object answer = result;
        final boolean success = ok;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onSuccess(answer);
                } else {
                    listener.onFailed(answer);
                }
            }
        });
    }
}
