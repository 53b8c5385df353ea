package com.dorrivan.gamecenter.sdk.newdlg;

// The DIALOG_LOGIN flow's login dialog.
public class NewUserLoginDlg extends UserSwitchLoginDlg {
}
