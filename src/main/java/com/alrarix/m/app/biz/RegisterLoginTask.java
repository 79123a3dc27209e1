/*
 * DataLoader that registers a mobile account and then logs it in, through
 * AccountBiz.refreshSession with a MobileRegisterRequest, then loginWithWebToken and
 * fetchUserInfo. A null result or a user id of zero or less at any step returns null at once, so
 * later steps never run. After all three succeed it posts kNotificationUserLogined, logs the
 * URegist analytics event and returns an entity LoginResult.
 */
package com.alrarix.m.app.biz;

import android.content.Intent;

import com.frame.EventBus;
import com.alrarix.m.app.model.UserInfo2;
import com.alrarix.m.app.api.request.AppLoginRequest;
import com.alrarix.m.app.api.request.GetUserInfoRequest;
import com.alrarix.m.app.api.request.MobileRegisterRequest;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.entity.LoginResult;
import com.alrarix.m.app.entity.TokenInfo;
import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.DataLoader;

final class RegisterLoginTask implements DataLoader
{
	final String account ;
	final String password;
	final String code    ;
	
	RegisterLoginTask(String account, String password, String code)
	{
		this.account  = account ;
		this.password = password;
		this.code     = code    ;
	}
	
	public LoginResult login()
	{
		LoginResult result = null;
		
		com.alrarix.m.app.model.LoginResult registerResult;
		
		// Both requests encode the code with the same suffix, so registration and login send the
		// same derived value.
		registerResult = AccountBiz.refreshSession(new MobileRegisterRequest(this.account, this.password, AppUtils.encodeKey(this.code + "www.store.example")));
		if(registerResult == null || registerResult.userId <= 0) return null;
		
		com.alrarix.m.app.model.LoginResult loginResult;
		
		loginResult = AccountBiz.loginWithWebToken(new AppLoginRequest(this.account, "MOBILE", AppUtils.encodeKey(this.code + "www.store.example")));
		if(loginResult == null || loginResult.userId <= 0) return null;
		
		UserInfo2 userInfo2;
		
		userInfo2 = AccountBiz.fetchUserInfo(new GetUserInfoRequest());
		// The posted uid comes from the fetched user info, not from the login result.
		if(userInfo2 == null || userInfo2.userId <= 0) return null;
		
		Intent intent = new Intent("kNotificationUserLogined");
		intent.putExtra("uid", userInfo2.userId);
		EventBus.getInstance().post(intent);
		
		Analytics.logEvent("URegist");
		
		result = new LoginResult(new TokenInfo(loginResult), new UserInfo(userInfo2), DeviceManager.getInstance().getDevice(), DeviceManager.getInstance().getAppInfo());
		
		return result;
	}
	
	@Override
	public Object loadData()
	{
		return login();
	}
}
