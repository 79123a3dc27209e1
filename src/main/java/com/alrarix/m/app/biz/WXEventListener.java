/*
 * Handles a received action by calling decrementCount and cancelPendingCheck on the shared
 * WXSDKProxy. It then removes the oldest IntentHandler from the proxy's pendingRequests and passes
 * it the intent; with none pending, nothing is delivered.
 */
package com.alrarix.m.app.biz;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;

final class WXEventListener extends ActionReceiver
{	
	public void dispatchEvent(WXSDKProxy.proxy proxy, Context context, Intent intent)
	{
		WXSDKProxy.getInstance().decrementCount();
		
		WXSDKProxy.getInstance().cancelPendingCheck();
		
		IntentHandler handler = null;
		
		if(proxy.pendingRequests.size() > 0)
		{
			handler = proxy.pendingRequests.get(0);
			proxy.pendingRequests.remove(0);
		}
		
		if(handler != null)
		{
			handler.onResult(intent);
		}
	}

	@Override
	public void onReceive(Object ref, Context context, Intent intent)
	{
		dispatchEvent((WXSDKProxy.proxy)ref, context, intent);
	}
}
