/*
 * Forwards a click on the third order tab to the bar entity's listener.
 */
package com.alrarix.m.app.view.usercenter;

import android.view.View;

class OrderTabThirdClickListener implements View.OnClickListener {

    final OrderTabBarItem item;

    OrderTabThirdClickListener(OrderTabBarItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Reads the entity when the click happens; if the entity or its listener is null, nothing
        // is called.
        if (item.entity != null && item.entity.listener != null) {
            item.entity.listener.onThirdTabClick();
        }
    }
}
