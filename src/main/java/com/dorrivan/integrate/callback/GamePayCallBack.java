/*
 * Reports the payment outcome; only success hands back the order's PayParams.
 */
package com.dorrivan.integrate.callback;

import com.dorrivan.integrate.bean.PayParams;

public interface GamePayCallBack {

    void paySuccess(PayParams params);

    void payFail();

    void payCancel();
}
