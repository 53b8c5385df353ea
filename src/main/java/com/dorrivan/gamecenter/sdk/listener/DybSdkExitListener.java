/*
 * UserExitGameDlg calls one of these for the exit dialog button that was pressed.
 */
package com.dorrivan.gamecenter.sdk.listener;

public interface DybSdkExitListener {
    void onExit();

    void onCancel();
}
