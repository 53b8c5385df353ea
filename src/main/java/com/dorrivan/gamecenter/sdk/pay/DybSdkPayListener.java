/*
 * DybPayInstance reports the caller's own order id on success and the server's message on failure.
 */
package com.dorrivan.gamecenter.sdk.pay;

public interface DybSdkPayListener {
    void onSuccess(String orderId);

    void onFail(String reason);
}
