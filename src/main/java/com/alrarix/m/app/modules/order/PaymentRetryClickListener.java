/*
 * Retry handler for the no-network prompt of PaymentInfoTask; a click calls updateLastRefreshTime
 * on the task's fragment.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

class PaymentRetryClickListener implements View.OnClickListener {
  final PaymentInfoTask task;

  PaymentRetryClickListener(PaymentInfoTask task) {
    this.task = task;
  }

  @Override
  public void onClick(View view) {
    task.fragment.updateLastRefreshTime();
  }
}
