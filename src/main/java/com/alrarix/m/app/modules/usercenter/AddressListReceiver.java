/*
 * Forwards broadcasts from the ActionReceiver base to AddressListFragment.handleNotification.
 * onReceive casts the target it is given and uses that object, not the fragment field.
 */
package com.alrarix.m.app.modules.usercenter;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;

class AddressListReceiver extends ActionReceiver {

	final AddressListFragment	fragment;
	
	AddressListReceiver(AddressListFragment fragment) {
		this.fragment = fragment;
	}
	
    public void handleReceive(AddressListFragment fragment, Context context, Intent intent) {
        fragment.handleNotification(context, intent);
    }
    
    @Override
    public void onReceive(Object target, Context context, Intent intent) {
        handleReceive((AddressListFragment) target, context, intent);
    }
    
}
