/*
 * Forwards received broadcasts to a SearchProductListViewController's handleNotification.
 * onReceive casts the target, so a target of any other type throws ClassCastException.
 */
package com.alrarix.m.app.modules.search;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;

 final class SearchProductListReceiver extends ActionReceiver {
	public void dispatch(SearchProductListViewController _V, Context context, Intent intent) {
		_V.handleNotification(context, intent);
	}
	
	@Override
	public void onReceive(Object target, Context context, Intent intent) {
		dispatch(SearchProductListViewController.class.cast(target), context, intent); 
	}
}
