/*
 * DataLoader that logs in by password and returns one of three outcomes. A non-empty tempToken
 * yields a LoginResult holding only that token, with no user fetch and no event. Otherwise a
 * non-empty token and a positive user id lead to fetchUserInfo. If that returns a positive id, a
 * kNotificationUserLogined event is posted and a full LoginResult is returned.
 */
package com.alrarix.m.app.biz;

import android.content.Intent;

import com.frame.EventBus;
import com.alrarix.m.app.model.UserInfo2;
import com.alrarix.m.app.api.request.GetUserInfoRequest;
import com.alrarix.m.app.entity.LoginResult;
import com.alrarix.m.app.entity.TokenInfo;
import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.utils.DataLoader;

final class TempTokenLoginTask implements DataLoader
{
	final String  account ;
	final String  password;
	final Integer type    ;

	TempTokenLoginTask(String account, String password, Integer type)
	{
		this.account  = account ;
		this.password = password;
		this.type     = type    ;
	}
	
	public LoginResult login()
	{
		LoginResult result = null;
		
		com.alrarix.m.app.model.LoginResult loginResult;
		
		loginResult = AccountBiz.loginByPassword(this.account, this.password, this.type);
		
		// The temp token is tested first, so when both tokens are present the temp token wins.
		if(loginResult.tempToken != null && loginResult.tempToken.length() > 0)
		{
			result = new LoginResult(loginResult.tempToken);
		}
		else
		{
			if(loginResult.token != null && loginResult.token.length() > 0 && loginResult.userId > 0)
			{
				UserInfo2 userInfo2 = AccountBiz.fetchUserInfo(new GetUserInfoRequest());
				if(userInfo2 != null && userInfo2.userId > 0)
				{
					Intent intent = new Intent("kNotificationUserLogined");
					intent.putExtra("uid", userInfo2.userId);
					EventBus.getInstance().post(intent);
					
					result = new LoginResult(new TokenInfo(loginResult), new UserInfo(userInfo2), DeviceManager.getInstance().getDevice(), DeviceManager.getInstance().getAppInfo());
				}
			}
		}
		
		// Null here means there was no temp token and either no usable token or no valid user
		// info.
		return result;
	}
	
	@Override
	public Object loadData()
	{
		return login();
	}
}
