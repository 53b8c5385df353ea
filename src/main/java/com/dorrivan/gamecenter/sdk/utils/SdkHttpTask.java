/*
 * Sends each SDK call as an asynchronous POST to the server url from the manifest meta-data plus a
 * path, then hands the response body to ParseUtil with the caller's kind and listener. A network
 * fault becomes a canned failure JSON, so the listener still gets one onFailed with a message.
 * initWebHttps must run before request.
 */
package com.dorrivan.gamecenter.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.dorrivan.gamecenter.sdk.action.UserActionListener;
import com.dorrivan.gamecenter.sdk.matrix.DybSdkMatrix;
import com.dorrivan.integrate.network.HttpConnectionUtil;

import java.util.Map;

// Posts the SDK's calls to the game center server (DYB_SDK_SERVER).
public class SdkHttpTask {

    private static final String TAG = "SdkHttpTask";
    /**
     * ParseUtil reads this as code -1, so it reports a failure carrying this msg.
     */
    private static final String FAULT = "{\"code\":-1,\"msg\":\"网络连接失败\"}";
    private static String serverUrl;

    public static void initWebHttps(int debugMode) {
        Activity activity = DybSdkMatrix.getActivty();
        try {
            // The value is joined directly to path names such as "login", so it must end with the
            // separator that comes before them.
            serverUrl = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("DYB_SDK_SERVER");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Returns at once; the answer reaches the listener later, through ParseUtil, on the main
     * thread.
     */
    public static void request(String path, Map<String, Object> params, final int kind, final UserActionListener listener) {
        final String url = serverUrl + path;
        if (SdkUtil.getDebugMode() > 0) {
            Log.d(TAG, url + " " + params);
        }
        HttpConnectionUtil.asyncConnect(url, params, HttpConnectionUtil.HttpMethod.POST, null,
                new HttpConnectionUtil.HttpConnectionCallback() {
                    @Override
                    public void onFault() {
                        // A fault still goes through ParseUtil, so a null listener is skipped and
                        // any other listener gets onFailed on the main thread.
                        ParseUtil.handle(FAULT, kind, listener);
                    }

                    @Override
                    public void onComplete(String response, Object custom) {
                        if (SdkUtil.getDebugMode() > 0) {
                            Log.d(TAG, url + " -> " + response);
                        }
                        ParseUtil.handle(response, kind, listener);
                    }
                });
    }
}
