/*
 * Reports a role entering the game in two independent ways. A POST carries the logged-in user id,
 * the five role fields, the app key and the channel to the server's enterGame endpoint. The same
 * role is also handed straight to the user component. The network result is only logged, on the
 * request thread, and it neither delays nor changes the hand-off.
 */
package com.dorrivan.integrate.helper;

import android.app.Activity;
import android.util.Log;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.manager.DYBUserComponent;
import com.dorrivan.integrate.network.HttpConnectionUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 进入游戏的角色上报服务器，并交给渠道
 */
public class UploadServer {

    public static void enterGame(Activity context, SubmitExtraDataParams role) {
        SDKConfigData config = SDKDYB.getInstance().getSDKParams();
        Map<String, Object> params = new HashMap<String, Object>();
        // A login result must already be held in SDKDYB, because its user id is read here with no
        // check.
        params.put("userId", SDKDYB.getInstance().getLoginResult().getUserId());
        params.put("roleId", role.getRoleId());
        params.put("roleName", role.getRoleName());
        params.put("roleLevel", role.getRoleLevel());
        params.put("serverId", role.getServerId());
        params.put("serverName", role.getServerName());
        params.put("appKey", config.getValue("logKey"));
        params.put("channel", config.getValue("advChannel"));
        String url = config.getValue("logUrl") + "api/enterGame";
        HttpConnectionUtil.asyncConnect(url, params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {

            @Override
            public void onFault() {
                Log.e("UploadServer", "enterGame not sent");
            }

            @Override
            public void onComplete(String response, Object custom) {
                Log.i("UploadServer", response);
            }
        });
        // Runs as soon as the request thread starts, without waiting for the POST, so the channel
        // gets the role even when the upload fails.
        DYBUserComponent.getInstance().submitExtraData(context, role);
    }
}
