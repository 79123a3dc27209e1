/*
 * Click listener that asks the order detail fragment to buy again the order it was created with.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

import com.alrarix.m.app.entity.Order;

class OrderDetailSecondaryClick implements View.OnClickListener {
    final OrderDetailFragment fragment;
    final Order order;

    OrderDetailSecondaryClick(OrderDetailFragment fragment, Order order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        fragment.rebuyOrder(order);
    }
}
