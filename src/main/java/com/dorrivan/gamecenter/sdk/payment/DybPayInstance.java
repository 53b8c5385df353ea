/*
 * Sends one payment request to the "pay" path. It carries the caller's order fields plus the app
 * id, the channel and a pay way string chosen from DybCommonInfo. The answer is parsed as a
 * message. Success reports the caller's own cporderid rather than anything from the answer;
 * failure reports the message.
 */
package com.dorrivan.gamecenter.sdk.payment;

import com.dorrivan.gamecenter.sdk.action.UserActionListener;
import com.dorrivan.gamecenter.sdk.pay.DybSdkPayListener;
import com.dorrivan.gamecenter.sdk.userment.DybCommonInfo;
import com.dorrivan.gamecenter.sdk.utils.ParseUtil;
import com.dorrivan.gamecenter.sdk.utils.SdkHttpTask;

import java.util.HashMap;
import java.util.Map;

// Sends a payment to the game center server with the enabled pay way.
public class DybPayInstance {

    /**
     * listener must not be null, since both answer paths call it on the main thread.
     */
    public static void execute(int waresid, int rmb, final String cporderid, String userName, int game_create_time,
                               String gameCallBackInfo, String gameNotiUrl, String server_id, String role,
                               final DybSdkPayListener listener) {
        DybCommonInfo info = DybCommonInfo.getCommonInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("waresid", waresid);
        params.put("rmb", rmb);
        params.put("cporderid", cporderid);
        params.put("userName", userName);
        params.put("game_create_time", game_create_time);
        params.put("gameCallBackInfo", gameCallBackInfo);
        params.put("gameNotiUrl", gameNotiUrl);
        params.put("server_id", server_id);
        params.put("role", role);
        params.put("appId", info.getAppId());
        params.put("channel", info.getChannel());
        // The flags are checked in the order ali, wx, iap, and the first equal to 1 wins: ali 0,
        // wx 1, iap 1 gives "wxpay". When none is set, the numeric pay_way is sent as text, so 3
        // becomes "3".
        params.put("payWay", info.getPay_way_ali_pay() == 1 ? "alipay" : info.getPay_way_wx_pay() == 1 ? "wxpay"
                : info.getPay_way_iap_pay() == 1 ? "iap" : String.valueOf(info.getPay_way()));
        SdkHttpTask.request("pay", params, ParseUtil.MESSAGE, new UserActionListener() {
            @Override
            public void onSuccess(Object result) {
                listener.onSuccess(cporderid);
            }

            @Override
            public void onFailed(Object result) {
                // The cast holds because a failed MESSAGE answer is always a string, either the
                // server's msg or the default parse-failure text.
                listener.onFail((String) result);
            }
        });
    }
}
