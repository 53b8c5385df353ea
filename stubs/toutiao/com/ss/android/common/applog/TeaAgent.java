/*
 * Stand-in for Toutiao's analytics agent, which no registry here serves: it logs what it is given.
 */
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaAgent {

    private static final String TAG = "TeaAgent";

    public static void init(TeaConfig config) {
        Log.d(TAG, "init " + config);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context);
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context);
    }
}
