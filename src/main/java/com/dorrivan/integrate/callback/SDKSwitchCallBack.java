/*
 * Called with the new LoginResult when a login completes while an earlier one is still held.
 */
package com.dorrivan.integrate.callback;

import com.dorrivan.integrate.bean.LoginResult;

public interface SDKSwitchCallBack {

    // 已登录时又登录了新的账号
    void switchSuccess(LoginResult result);
}
