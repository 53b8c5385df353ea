/*
 * Extends the pay callback with one more method that receives a transaction id string.
 */
package com.dorrivan.integrate.callback;

public interface GameNewPayCallBack extends GamePayCallBack {

    // 服务器生成的订单号
    void payTransactionId(String transactionId);
}
