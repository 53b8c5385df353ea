/*
 * Reports an invite's outcome as success, failure or cancellation, with no payload.
 */
package com.dorrivan.integrate.callback;

public interface GameInviteCallBack {

    void inviteSuccess();

    void inviteFail();

    void inviteCancel();
}
