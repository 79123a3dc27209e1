/*
 * Callback for a confirm-receipt request from the order list. Loading is shown on start, and a
 * true result sets the order to COMPLETED, broadcasts kNotificationOrderReceipt with its id and
 * shows a success toast. Errors show an error toast, and finish hides loading and ends the list
 * refresh.
 */
package com.alrarix.m.app.modules.order;

import android.content.Intent;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.Order;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class OrderReceiptTask extends SimpleCallback {
  final OrderListFragment fragment;
  final Order order;

  OrderReceiptTask(OrderListFragment fragment, Order order) {
    this.fragment = fragment;
    this.order = order;
  }

  @Override
  public void onStart() {
    LoadingHelper.showLoading(this.fragment, true);
  }

  public void onReceiptOrderResult(Boolean isReceiptSuccess) {

    // A false result leaves the order status as it was and gives no feedback from this method.
    if (isReceiptSuccess) {
      this.order.orderStatus = "COMPLETED";

      Intent intent = new Intent("kNotificationOrderReceipt");
      intent.putExtra("orderid", order.orderId);
      fragment.getActivity().sendBroadcast(intent);
      AppUtils.showToast(this.fragment.getActivity(), ResourceUtil.getString(R.string.receipt_success));
    }

  }

  @Override
  public void onError(Exception e) {
    AppUtils.showErrorToast(this.fragment.getActivity(), e, ResourceUtil.getString(R.string.receipt_error));
  }

  @Override
  public void onResult(Object result) {
    onReceiptOrderResult((Boolean) result);
  }

  @Override
  public void onFinish() {
    LoadingHelper.hideLoading(this.fragment);
    this.fragment.completeRefresh();

  }
}
