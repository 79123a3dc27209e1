/*
 * Turns user login, logout and add-to-cart events into changes to the manager's cart count. Login
 * and logout both reset the count to zero, and login also schedules a delayed refresh from the
 * server. An add-to-cart event sets the count to the intent's "amount" extra, or to zero if that
 * extra is absent.
 */
package com.alrarix.m.app.biz;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;

class CartEventReceiver extends ActionReceiver {
    final ShoppingCartManager manager;

    CartEventReceiver(ShoppingCartManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onReceive(Object object, Context context, Intent intent) {
        handleEvent((ShoppingCartManager) object, context, intent);
    }
    
    public void handleEvent(final ShoppingCartManager manager, final Context context, final Intent intent) {
        String action = intent.getAction();
        if ("kNotificationUserLogined".equals(action)) {
            manager.setCartCount(0);
            manager.scheduleRefresh();
        } else if ("kNotificationUserLogouted".equals(action)) {
            manager.setCartCount(0);
        } else if ("NotificationAddedCart".equals(action)) {
            manager.setCartCount(intent.getIntExtra("amount", 0));
        }
    }
}
