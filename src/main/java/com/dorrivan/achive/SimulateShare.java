/*
 * Share adapter that sends share, like (parise) and invite requests to the SimulateSDK singleton.
 * The SDK opens a dialog of type 4, 5 or 6 and reports the matching SDKHelper success, fail or
 * cancel callback.
 */
package com.dorrivan.achive;

import android.app.Activity;

import com.dorrivan.integrate.adapter.DYBShareAdapter;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.ShareParams;

public class SimulateShare extends DYBShareAdapter{

	public SimulateShare(Activity context) {
		super(context);
	}

	@Override
	public void share(Activity context, ShareParams params) {
		SimulateSDK.getInstance().share(context, params);
	}

	@Override
	public void parise(Activity context, PariseParams params) {
		SimulateSDK.getInstance().parise(context, params);
	}

	@Override
	public void invite(Activity context, InviteParams params) {
		SimulateSDK.getInstance().invite(context, params);
	}



}
