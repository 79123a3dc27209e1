package com.alrarix.m.app.modules.order;

import android.view.View;

import com.alrarix.m.app.entity.Order;

/**
 * Forwards a click to the list fragment's third operation for the order bound when the row was
 * built.
 */
class OrderListOperationThreeClickListener implements View.OnClickListener {
  final OrderListFragment fragment;
  final Order order;

  OrderListOperationThreeClickListener(OrderListFragment fragment, Order order) {
    this.fragment = fragment;
    this.order = order;
  }

  @Override
  public void onClick(View view) {

    this.fragment.onOperationThree(order);

  }
}
