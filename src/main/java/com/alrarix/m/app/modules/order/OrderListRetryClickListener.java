/*
 * Click handler that calls updateLastRefreshTime on the order list fragment.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

class OrderListRetryClickListener implements View.OnClickListener {
  final OrderListFragment fragment;

  OrderListRetryClickListener(OrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.updateLastRefreshTime();
  }
}
