/*
 * Runnable that broadcasts NotificationWXSendFail with error id -2 and a message. It then removes
 * the proxy's pendingCheck from its handler and clears the field, so that check no longer runs.
 */
package com.alrarix.m.app.biz;

import android.app.Application;
import android.content.Intent;

class WXSendCancelTask implements Runnable
{
	final WXSDKProxy proxy;
	final Application application;
	
	WXSendCancelTask(WXSDKProxy proxy, Application application)
	{
		this.proxy = proxy;
		this.application = application;
	}
	
	@Override
	public void run()
	{
		Intent intent;
		
		intent = new Intent("NotificationWXSendFail");
		intent.putExtra("errorId", -2);
		intent.putExtra("errorMessage", "用户中途取消");
		this.application.sendBroadcast(intent);
		
		this.proxy.handler.removeCallbacks(this.proxy.pendingCheck);
		this.proxy.pendingCheck = null;
	}
}
