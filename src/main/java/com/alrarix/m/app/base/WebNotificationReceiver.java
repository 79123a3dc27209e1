/*
 * Handles broadcasts for a WebFragment. The receiveNotificationAction action goes to
 * handleNotification on the fragment given at construction; any other action sets needsReload on
 * the receiver passed to onReceive.
 */
package com.alrarix.m.app.base;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;

class WebNotificationReceiver extends ActionReceiver {
    
    final WebFragment fragment;
    
    WebNotificationReceiver(WebFragment fragment) {
        super();
        
        this.fragment = fragment;
    }
    
    public void handleNotification(WebFragment self, Context context, Intent intent) {
        if ("receiveNotificationAction".equals(intent.getAction())) {
            fragment.handleNotification(intent);
        } else {
            self.needsReload = true;
        }
    }
    
    @Override
    public void onReceive(Object receiver, Context context, Intent intent) {
        handleNotification((WebFragment)receiver, context, intent);
    }
}
