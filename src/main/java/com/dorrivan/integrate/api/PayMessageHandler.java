/*
 * Runs on the main looper and turns the reply to a pay-way lookup into the next step for the order
 * held in SDKDYB's tempParams. A what of 0 with arg1 1 carries a JSON object whose data flags
 * choose between a blocking toast, the web pay screen and the component pay. A what of 1, and any
 * what not listed, goes straight to the component pay, and 2 shows a network-error toast.
 */
package com.dorrivan.integrate.api;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.dorrivan.integrate.manager.DYBPayComponent;
import com.dorrivan.integrate.pay.DYBPayWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class PayMessageHandler extends Handler {

    final SDKDYB sdk;

    PayMessageHandler(SDKDYB sdkdyb, Looper looper) {
        super(looper);
        sdk = sdkdyb;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Only arg1 1 casts obj to a JSONObject; any other arg1 under what 0 does nothing.
                if (message.arg1 == 1) {

                    JSONObject jsonObj = (JSONObject) message.obj;
                    try {

                        // Both flags are read before either is used, so a missing key in data
                        // throws JSONException and the message is dropped with no toast and no
                        // payment.
                        boolean isOpenPay = jsonObj.getJSONObject("data").getBoolean("confineChannelPay");
                        boolean paySwitch = jsonObj.getJSONObject("data").getBoolean("isWapPay");
                        if (isOpenPay) {
                            // 支付暂未开放
                            Toast.makeText(sdk.getContext(), "支付暂未开放，请稍后重试", Toast.LENGTH_SHORT).show();
                            break;
                        } else {
                            if (paySwitch) {
                                Intent intent = new Intent(sdk.getContext(), DYBPayWebViewActivity.class);
                                //通过intent传递参数
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("payBean", sdk.getTempParams());
                                intent.putExtras(bundle);
                                // Request code 0 is not checked by SDKDYB.onActivityResult, which
                                // uses only the result code to report paid or cancelled.
                                sdk.getContext().startActivityForResult(intent,0);

                            }
                            else {
                                DYBPayComponent.getInstance().pay(sdk.getContext(), sdk.getTempParams());
                            }
                        }
                    } catch (JSONException e) {
                        break;
                    }
                }
                break;
            case 1:
                DYBPayComponent.getInstance().pay(sdk.getContext(), sdk.getTempParams());

                break;

            case 2:
                Toast.makeText(sdk.getContext(), "请检查您的网络连接状态后重试", Toast.LENGTH_SHORT).show();
                break;
            default:
                DYBPayComponent.getInstance().pay(sdk.getContext(), sdk.getTempParams());
                break;
        }
    }
}
