/*
 * Run on the UI thread by SDKDYB.pay, it stores the order and its callback on SDKDYB and then
 * starts the pay-way lookup, whose reply goes to sdk.mHandler.
 */
package com.dorrivan.integrate.api;

import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.callback.GamePayCallBack;
import com.dorrivan.integrate.helper.PayManager;

final class PayRunnable implements Runnable {
	
	final SDKDYB sdk;

	private final PayParams params;

	private final GamePayCallBack callback;

	PayRunnable(SDKDYB sdkdyb, PayParams params, GamePayCallBack callback) {
		sdk = sdkdyb;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public final void run() {
        // Must come before the lookup, because PayMessageHandler reads tempParams when the reply
        // arrives.
        sdk.setTempParams(params);
        sdk.getListenerManager().setPayCallBack(callback);
        PayManager.getInstance().getPayWays(sdk.mHandler);
	}

}
