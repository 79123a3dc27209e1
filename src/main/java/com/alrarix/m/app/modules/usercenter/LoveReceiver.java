/*
 * Forwards a received broadcast to the love list fragment's handleBroadcast. The instance passed
 * to onReceive is the one used; the stored fragment field is not read here.
 */
package com.alrarix.m.app.modules.usercenter;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;

class LoveReceiver extends ActionReceiver<MyLoveListFragment> {

    final MyLoveListFragment fragment;

    LoveReceiver(MyLoveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(MyLoveListFragment instance, Context context, Intent intent) {
        onLoveReceived(instance, context, intent);
    }

    public void onLoveReceived(MyLoveListFragment instance, Context context, Intent intent) {
        instance.handleBroadcast(context, intent);
    }
}
