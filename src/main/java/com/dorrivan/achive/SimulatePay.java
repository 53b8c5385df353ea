/*
 * Pay adapter that sends every pay request to the SimulateSDK singleton, which shows the simulated
 * payment dialog.
 */
package com.dorrivan.achive;

import android.app.Activity;

import com.dorrivan.integrate.adapter.DYBPayAdapter;
import com.dorrivan.integrate.bean.PayParams;

public class SimulatePay extends DYBPayAdapter{

	public SimulatePay(Activity context) {
		super(context);
	}

	@Override
	public void pay(Activity context, PayParams param) {
		SimulateSDK.getInstance().pay(context, param);
	}


}
