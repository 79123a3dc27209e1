/*
 * Click handler bound to one order in the detail fragment; a click passes that order to the
 * fragment's shareBag method.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

import com.alrarix.m.app.entity.Order;

class OrderDetailOperationOneClickListener implements View.OnClickListener {
  final OrderDetailFragment fragment;
  final Order order;

  OrderDetailOperationOneClickListener(OrderDetailFragment fragment, Order order) {
    this.fragment = fragment;
    this.order = order;
  }

  @Override
  public void onClick(View view) {

    this.fragment.shareBag(order);

  }
}
