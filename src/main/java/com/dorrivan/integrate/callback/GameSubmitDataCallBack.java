/*
 * Reports a role data submission; only success returns the submitted SubmitExtraDataParams.
 */
package com.dorrivan.integrate.callback;

import com.dorrivan.integrate.bean.SubmitExtraDataParams;

public interface GameSubmitDataCallBack {

    void submitDataSuccess(SubmitExtraDataParams params);

    void submitDataFail();

    void submitDataCancel();
}
