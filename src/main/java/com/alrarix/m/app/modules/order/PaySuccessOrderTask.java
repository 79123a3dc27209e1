/*
 * Callback that loads the paid order for the pay-success fragment. Loading is shown on start, and
 * a result is stored in the fragment's order field. On finish loading is hidden and the fragment's
 * items are refreshed from that field.
 */
package com.alrarix.m.app.modules.order;

import com.frame.LoadingHelper;
import com.alrarix.m.app.entity.Order;
import com.alrarix.m.app.utils.SimpleCallback;

class PaySuccessOrderTask extends SimpleCallback {
  final PaySuccessFragment fragment;

  PaySuccessOrderTask(PaySuccessFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart() {
    super.onStart();
    LoadingHelper.showLoading(this.fragment);
  }

  @Override
  public void onProgress(long finishSize, long totalSize) {
    super.onProgress(finishSize, totalSize);
  }

  public void onOrderLoaded(Order order) {
    super.onResult(order);
    // The fragment only holds the order here; its views change once onFinish calls refreshItems.
    this.fragment.order = order;

  }

  @Override
  public void onError(Exception e) {
    super.onError(e);
  }

  @Override
  public void onResult(Object result) {
    onOrderLoaded((Order) result);
  }

  @Override
  public void onFinish() {
    super.onFinish();

    LoadingHelper.hideLoading(this.fragment);
    // flush views
    fragment.refreshItems();
  }
}
