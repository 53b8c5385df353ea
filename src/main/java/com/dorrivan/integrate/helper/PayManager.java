/*
 * Asks the server which payment ways apply to this channel and reports the answer to a Handler as
 * a message. getPayWays posts the channel, the app key and an MD5 sign of the two on a background
 * thread. On a reply with code 200 it sends what 0 with arg1 1 and the parsed JSON as obj. It
 * sends 1 for any other code or an unparsable body, and 2 when the request itself fails.
 */
package com.dorrivan.integrate.helper;

import android.os.Handler;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.CryptogramUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 向服务器查询渠道的支付开关：0 服务器的开关，1 走渠道支付，2 网络不通
 */
public class PayManager {

    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static PayManager instance;

    public static PayManager getInstance() {
        if (null == instance) {
            instance = new PayManager();
        }
        return instance;
    }

    public void getPayWays(final Handler handler) {
        SDKConfigData config = SDKDYB.getInstance().getSDKParams();
        String channel = config.getValue("advChannel");
        String appKey = config.getValue("logKey");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("channel", channel);
        params.put("appKey", appKey);
        // The sign hashes channel then key with no separator; for example, channel "a" and key "b"
        // hash the string "ab", and a missing setting joins in as the text null.
        params.put("sign", CryptogramUtil.encryptMD5(channel + appKey));
        String url = config.getValue("logUrl") + "api/payWays";
        HttpConnectionUtil.asyncConnect(url, params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {

            @Override
            public void onFault() {
                // Going through the Handler moves the result from the request thread onto the
                // Handler's own thread.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onComplete(String response, Object custom) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getInt("code") == 200) {
                        // The message carries what 0, arg1 1, arg2 0 and the whole reply JSON as
                        // obj; the return keeps the fallback message 1 from also being sent.
                        handler.obtainMessage(0, 1, 0, json).sendToTarget();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached for a non-200 code or any JSONException, including a reply with no code
                // key.
                handler.sendEmptyMessage(1);
            }
        });
    }
}
