package com.dorrivan.gamecenter.sdk.newdlg;

// The login form filled from its arguments "name" and "pwd" (the saved account).
public class SignInDlg extends UserSwitchLoginDlg {
}
