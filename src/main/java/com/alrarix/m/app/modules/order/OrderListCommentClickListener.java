/*
 * Click handler bound to one list order; a click calls the fragment's gotoPay method with that
 * order.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

import com.alrarix.m.app.entity.Order;

class OrderListCommentClickListener implements View.OnClickListener {
  final OrderListFragment fragment;
  final Order order;

  OrderListCommentClickListener(OrderListFragment fragment, Order order) {
    this.fragment = fragment;
    this.order = order;
  }

  @Override
  public void onClick(View view) {
    this.fragment.gotoPay(this.order);

  }
}
