/*
 * Callback for a delete-order request from the order list. Loading is shown on start, and a true
 * result broadcasts kNotificationOrderDeleted with the order id and shows a success toast. Errors
 * show an error toast, and finish hides loading and ends the refresh.
 */
package com.alrarix.m.app.modules.order;

import android.content.Intent;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.Order;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class OrderDeleteTask extends SimpleCallback {
  final OrderListFragment fragment;
  final Order order;

  OrderDeleteTask(OrderListFragment fragment, Order order) {
    this.fragment = fragment;
    this.order = order;
  }

  @Override
  public void onStart() {
    LoadingHelper.showLoading(this.fragment, true);
  }

  public void onDeleteOrderResult(Boolean isDeleteSuccess) {

    // The local order object is not modified here; only the broadcast carries the deletion.
    if (isDeleteSuccess) {
      Intent intent = new Intent("kNotificationOrderDeleted");
      intent.putExtra("orderid", order.orderId);
      fragment.getActivity().sendBroadcast(intent);
      AppUtils.showToast(this.fragment.getActivity(), ResourceUtil.getString(R.string.delete_success));
    }

  }

  @Override
  public void onError(Exception e) {
    AppUtils.showErrorToast(this.fragment.getActivity(), e, ResourceUtil.getString(R.string.delete_error));
  }

  @Override
  public void onResult(Object result) {
    onDeleteOrderResult((Boolean) result);
  }

  @Override
  public void onFinish() {
    LoadingHelper.hideLoading(this.fragment);
    this.fragment.completeRefresh();

  }
}
