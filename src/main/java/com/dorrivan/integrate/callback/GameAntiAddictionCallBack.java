/*
 * Receives an anti-addiction status as an int, where -1 means none is given.
 */
package com.dorrivan.integrate.callback;

public interface GameAntiAddictionCallBack {

    // 渠道给出的防沉迷状态，NO_STATUS：渠道不提供
    int NO_STATUS = -1;

    void antiAddictionResult(int status);
}
