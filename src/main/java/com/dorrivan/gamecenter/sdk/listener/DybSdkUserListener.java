/*
 * Receives a login's user id, its token string and whether this is the first login.
 */
package com.dorrivan.gamecenter.sdk.listener;

public interface DybSdkUserListener {
    void onSuccess(int id, String tokens, boolean isFirstLogin);
}
