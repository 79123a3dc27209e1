/*
 * Click listener for one order row: the row's order is fixed when the listener is built and is
 * passed to OrderListFragment.openComment on every click.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

import com.alrarix.m.app.entity.Order;

/**
 * Forwards a click to the list fragment's third operation for the order bound when the row was
 * built.
 */
class OrderListOperationJClickListener implements View.OnClickListener {
  final OrderListFragment fragment;
  final Order order;

  OrderListOperationJClickListener(OrderListFragment fragment, Order order) {
    this.fragment = fragment;
    this.order = order;
  }

  @Override
  public void onClick(View view) {

    this.fragment.openComment(order);

  }
}
