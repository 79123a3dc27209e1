/*
 * Groups the token, user, device and app details for an account. The one-argument constructor sets
 * only tempToken and leaves the other four fields null.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;

public class AccountInfo extends BaseSerialEntity {
	public TokenInfo token;
	public UserInfo user;
	public DeviceInfo device;
	public AppInfo appInfo;

	/**
	 * Set only by the String constructor, so it is null after the four-argument one.
	 */
	public String tempToken;
	
	public AccountInfo(TokenInfo token, UserInfo user, DeviceInfo device, AppInfo appInfo){
		this.token = token;
		this.user = user;
		this.device = device;
		this.appInfo = appInfo;
	}
	
	public AccountInfo(String tempToken) {	
		this.tempToken = tempToken;
	}
	
}
