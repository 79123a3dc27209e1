/*
 * Updates the shopping cart tab badge from the cartcount extra of a broadcast sent to a
 * TabActivity; a null activity is ignored.
 */
package com.alrarix.m.app.base;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;

final class CartCountReceiver extends ActionReceiver {
    
    public void onCartCountChanged(TabActivity activity, Context context, Intent intent) {
        if (null != activity) {
            final int count = intent.getIntExtra("cartcount", 0);
            // A missing extra defaults to 0, and 0 clears the badge with an empty string; for
            // example, 3 shows "3".
            if (0 == count) {
                activity.setTabBadgeById("shoppingcart", "");
            } else {
                activity.setTabBadgeById("shoppingcart", Integer.toString(count));
            }
        }
    }
    
    @Override
    public void onReceive(Object receiver, Context context, Intent intent) {
        onCartCountChanged((TabActivity)receiver, context, intent);
    }
}
