/*
 * Click listener for one order row: the row's order is fixed when the listener is built and is
 * passed to OrderListFragment.openCommentAgain on every click.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

import com.alrarix.m.app.entity.Order;

/**
 * Forwards a click to the list fragment's fourth operation for the order bound when the row was
 * built.
 */
class OrderListOperationKClickListener implements View.OnClickListener {
  final OrderListFragment fragment;
  final Order order;

  OrderListOperationKClickListener(OrderListFragment fragment, Order order) {
    this.fragment = fragment;
    this.order = order;
  }

  @Override
  public void onClick(View view) {

    this.fragment.openCommentAgain(order);

  }
}
