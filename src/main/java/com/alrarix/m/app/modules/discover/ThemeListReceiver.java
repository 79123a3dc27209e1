/*
 * Receives broadcasts for a theme list fragment, casts the untyped owner back to ThemeListFragment
 * and forwards everything to that class's static dispatchBroadcast.
 */
package com.alrarix.m.app.modules.discover;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;

final class ThemeListReceiver extends ActionReceiver {
    public void handleBroadcast(ThemeListFragment owner, Context context, Intent intent) {
        ThemeListFragment.dispatchBroadcast(owner, context, intent);
    }

    @Override
    public void onReceive(Object owner, Context context, Intent intent) {
        handleBroadcast((ThemeListFragment) owner, context, intent);
    }
}
