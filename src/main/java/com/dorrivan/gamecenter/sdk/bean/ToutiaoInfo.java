/*
 * Holds the app name, channel and app id for TeaAgent setup, which init skips unless both strings
 * are non-empty and the id is non-zero.
 */
package com.dorrivan.gamecenter.sdk.bean;

public class ToutiaoInfo {
	private String appName;
	private String channnel;
	private int aid;


	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getChannnel() {
		return channnel;
	}
	public void setChannnel(String channnel) {
		this.channnel = channnel;
	}
	public int getAid() {
		return aid;
	}
	public void setAid(int aid) {
		this.aid = aid;
	}



}
