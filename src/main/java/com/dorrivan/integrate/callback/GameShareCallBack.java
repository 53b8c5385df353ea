/*
 * Reports a share's outcome as success, failure or cancellation, with no payload.
 */
package com.dorrivan.integrate.callback;

public interface GameShareCallBack {

    void shareSuccess();

    void shareFail();

    void shareCancel();
}
