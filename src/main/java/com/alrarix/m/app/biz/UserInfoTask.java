/*
 * DataLoader that calls AccountBiz.fetchUserInfo with a new GetUserInfoRequest and returns the
 * result wrapped in a new entity UserInfo.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.model.UserInfo2;
import com.alrarix.m.app.api.request.GetUserInfoRequest;
import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.utils.DataLoader;

final class UserInfoTask implements DataLoader
{
	public UserInfo loadUserInfo()
	{
		UserInfo2 userInfo2;
		
		userInfo2 = AccountBiz.fetchUserInfo(new GetUserInfoRequest());
		
		return new UserInfo(userInfo2);
	}
	
	@Override
	public Object loadData()
	{
		return loadUserInfo();
	}
}
