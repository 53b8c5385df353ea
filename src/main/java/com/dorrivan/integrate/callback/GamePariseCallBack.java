/*
 * Reports a like request's outcome as success, failure or cancellation, with no payload.
 */
package com.dorrivan.integrate.callback;

public interface GamePariseCallBack {

    void likeSuccess();

    void likeFail();

    void likeCancel();
}
