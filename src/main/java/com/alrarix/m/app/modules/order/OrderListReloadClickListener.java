/*
 * Click handler that reloads the order list from page 1 by calling loadOrders(1, true, true) on
 * the fragment.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

class OrderListReloadClickListener implements View.OnClickListener {
  final OrderListFragment fragment;

  OrderListReloadClickListener(OrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {

    this.fragment.loadOrders(1, true, true);


  }
}
