/*
 * Reports whether role data was set, passing the same SubmitExtraDataParams back on both outcomes.
 */
package com.dorrivan.integrate.callback;

import com.dorrivan.integrate.bean.SubmitExtraDataParams;

public interface GameSetDataBack {

    void setDataSuccess(SubmitExtraDataParams params);

    void setDatFail(SubmitExtraDataParams params);
}
