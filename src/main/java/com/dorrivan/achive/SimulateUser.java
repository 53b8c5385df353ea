/*
 * User adapter that starts the simulated SDK when it is constructed. It sends login, account
 * switching, exit, data submission, extra data and the float toggle to the SimulateSDK singleton.
 */
package com.dorrivan.achive;

import android.app.Activity;

import com.dorrivan.integrate.adapter.DYBUserAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;

public class SimulateUser extends DYBUserAdapter{


	public SimulateUser(Activity context) {
		super(context);
		// Runs in the constructor, so building the adapter at once shows the init dialog and
		// registers the lifecycle listener, using SDKDYB's current params.
		initSDK();
	}

	public void initSDK(){
		//创建初始化，并等待初始化回调
		SimulateSDK.getInstance().initSDK(context, SDKDYB.getInstance().getSDKParams());
	}

	@Override
	public void login(Activity context,String exinfo) {
		SimulateSDK.getInstance().login(context);
	}

	@Override
	public void switchAccount(Activity context) {
		SimulateSDK.getInstance().switchAccount(context);
	}

	@Override
	public void exit(Activity context) {
		SimulateSDK.getInstance().exit(context);
	}

	@Override
	public void submitExtraData(Activity context, SubmitExtraDataParams params) {
		SimulateSDK.getInstance().submitExtraData(context, params);
	}
	
    @Override
	public void setFloatVisible(boolean isVisible) {
    	//设置浮动按钮是否可显示
		SimulateSDK.getInstance().setFloatVisible(context, isVisible);
	}
	
	@Override
	public void setData(Activity context, SubmitExtraDataParams params) {
		SimulateSDK.getInstance().setData(context, params);
	}
	
}
