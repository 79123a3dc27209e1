/*
 * Updates an address detail screen when an address edit is broadcast. onReceive casts the object
 * it is given to AddressDetailFragment and passes it to handleAddressEdit. That method acts only
 * on the NotificationAddressDidEdit action. When the extras hold a ReceiverAddress under
 * AddressModelUserInfoKey, it stores it on the fragment and calls updateLastRefreshTime.
 */
package com.alrarix.m.app.modules.usercenter;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;
import com.alrarix.m.app.entity.ReceiverAddress;

class AddressDetailReceiver extends ActionReceiver {
    final AddressDetailFragment fragment;

    AddressDetailReceiver(AddressDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void handleAddressEdit(AddressDetailFragment theFragment, Context context, Intent intent) {
        String action = intent.getAction();
        if ("NotificationAddressDidEdit".equals(action)) {
            Object obj = intent.getExtras().get("AddressModelUserInfoKey");
            // The instanceof test also turns away a missing or wrongly typed extra, leaving the
            // fragment as it was.
            if (obj instanceof ReceiverAddress) {
                theFragment.addressInfo = (ReceiverAddress) obj;
                theFragment.updateLastRefreshTime();
            }
        }
    }

    @Override
    public void onReceive(Object context, Context cxt, Intent intent) {
        AddressDetailFragment theFragment = (AddressDetailFragment) context;
        handleAddressEdit(theFragment, cxt, intent);
    }
}
