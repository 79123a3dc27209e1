/*
 * Click handler bound to one list order; a click calls the fragment's rebuyOrder method with that
 * order.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

import com.alrarix.m.app.entity.Order;

class OrderListPayClickListener implements View.OnClickListener {
  final OrderListFragment fragment;
  final Order order;

  OrderListPayClickListener(OrderListFragment fragment, Order order) {
    this.fragment = fragment;
    this.order = order;
  }

  @Override
  public void onClick(View view) {

    this.fragment.rebuyOrder(this.order);

  }
}
