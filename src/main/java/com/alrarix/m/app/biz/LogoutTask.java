/*
 * DataLoader that logs out through AccountBiz and returns that result. Only when logout succeeds
 * does it remove all WebView cookies and post a kNotificationUserLogouted intent on the EventBus
 * carrying the session's user id.
 */
package com.alrarix.m.app.biz;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.frame.EventBus;
import com.frame.ResourceUtil;
import com.alrarix.m.app.utils.DataLoader;

final class LogoutTask implements DataLoader
{
	public Boolean logoutAndClearCookies()
	{
		Boolean result = AccountBiz.logout();
		
		if(result)
		{
			CookieSyncManager.createInstance(ResourceUtil.getContext());
			CookieManager.getInstance().removeAllCookie();
			
			long userId = UserSession.getInstance().getUserId();
			
			Intent intent = new Intent("kNotificationUserLogouted");
			intent.putExtra("uid", userId);
			EventBus.getInstance().post(intent);
		}
		
		return result;
	}
	
	@Override
	public Object loadData()
	{
		return logoutAndClearCookies();
	}
}
