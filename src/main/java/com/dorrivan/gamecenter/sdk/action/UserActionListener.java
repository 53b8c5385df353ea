/*
 * ParseUtil calls exactly one of these on the main thread; a failure always carries a message
 * string.
 */
package com.dorrivan.gamecenter.sdk.action;

public interface UserActionListener {
    void onSuccess(Object result);

    void onFailed(Object result);
}
