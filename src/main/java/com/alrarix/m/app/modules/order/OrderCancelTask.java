/*
 * Callback for a cancel-order request made from the order list. It shows a blocking loading
 * indicator on start. A true result marks the order USER_CANCEL, broadcasts
 * kNotificationOrderCancel with the order id and shows a success toast. Errors show an error
 * toast, and on finish loading is hidden and the fragment's refresh is ended.
 */
package com.alrarix.m.app.modules.order;

import android.content.Intent;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.Order;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class OrderCancelTask extends SimpleCallback {
  final OrderListFragment fragment;
  final Order order;

  OrderCancelTask(OrderListFragment fragment, Order order) {
    this.fragment = fragment;
    this.order = order;
  }

  @Override
  public void onStart() {
    LoadingHelper.showLoading(this.fragment, true);
  }

  public void onCancelOrderResult(Boolean isCancelSuccess) {

    // A false result leaves the order unchanged and gives no feedback here.
    if (isCancelSuccess) {
      order.orderStatus = "USER_CANCEL";

      Intent intent = new Intent("kNotificationOrderCancel");
      intent.putExtra("orderid", order.orderId);
      // The broadcast is sent through the fragment's activity, so the fragment must still be
      // attached when the result arrives.
      fragment.getActivity().sendBroadcast(intent);
      AppUtils.showToast(this.fragment.getActivity(), ResourceUtil.getString(R.string.cancel_success));
    }

  }

  @Override
  public void onError(Exception e) {
    AppUtils.showErrorToast(this.fragment.getActivity(), e, ResourceUtil.getString(R.string.cancel_error));
  }

  @Override
  public void onResult(Object result) {
    onCancelOrderResult((Boolean) result);
  }

  @Override
  public void onFinish() {
    LoadingHelper.hideLoading(this.fragment);
    this.fragment.completeRefresh();

  }
}
