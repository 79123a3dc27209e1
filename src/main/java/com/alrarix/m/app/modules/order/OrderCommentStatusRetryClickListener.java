/*
 * Retry handler for the empty prompt shown by OrderCommentStatusTask; a click calls
 * updateLastRefreshTime on the task's fragment.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

class OrderCommentStatusRetryClickListener implements View.OnClickListener {
  final OrderCommentStatusTask task;

  OrderCommentStatusRetryClickListener(OrderCommentStatusTask task) {
    this.task = task;
  }

  @Override
  public void onClick(View view) {
    task.fragment.updateLastRefreshTime();
  }
}
