/*
 * Forwards broadcasts from the ActionReceiver base to AddressSelectFragment.handleNotification. It
 * acts on the target passed to onReceive, cast to that fragment type, not on the fragment field.
 */
package com.alrarix.m.app.modules.usercenter;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;

class AddressSelectReceiver extends ActionReceiver {

	final AddressSelectFragment fragment;
	
	AddressSelectReceiver(AddressSelectFragment fragment) {
		this.fragment = fragment;
	}
	
    public void handleReceive(AddressSelectFragment fragment, Context context, Intent intent) {
        fragment.handleNotification(context, intent);
    }
    
    @Override
    public void onReceive(Object target, Context context, Intent intent) {
        handleReceive((AddressSelectFragment) target, context, intent);
    }
    
}
