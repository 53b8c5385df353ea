/*
 * Holds the debug level set by init, which SdkHttpTask checks before logging, and shows short
 * toasts. tip posts to the activity's UI thread, so callers on any thread, such as network
 * callbacks, can use it.
 */
package com.dorrivan.gamecenter.sdk.utils;

import android.app.Activity;
import android.widget.Toast;

// The debug mode and the SDK's toasts.
public class SdkUtil {

    private static int debugMode;

    public static void init(int mode) {
        debugMode = mode;
    }

    public static int getDebugMode() {
        return debugMode;
    }

    public static void tip(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
