/*
 * Retry handler for the empty prompt of OrderListPageTask; a click calls updateLastRefreshTime on
 * the task's fragment.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

class OrderListPageRetryClickListener implements View.OnClickListener {
  final OrderListPageTask task;

  OrderListPageRetryClickListener(OrderListPageTask task) {
    this.task = task;
  }

  @Override
  public void onClick(View view) {
    task.fragment.updateLastRefreshTime();
  }
}
