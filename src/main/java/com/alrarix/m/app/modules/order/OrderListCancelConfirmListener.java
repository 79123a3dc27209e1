/*
 * Dialog listener for the cancel-order confirmation. Only when the pressed action equals the
 * confirm string resource does it call the fragment's cancelOrder with the bound order; any other
 * action does nothing.
 */
package com.alrarix.m.app.modules.order;

import android.app.Dialog;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.Order;

class OrderListCancelConfirmListener implements DialogListener {
  final OrderListFragment fragment;
  final Order order;

  OrderListCancelConfirmListener(OrderListFragment fragment, Order order) {
    this.fragment = fragment;
    this.order = order;
  }

  @Override
  public void onDialogAction(Dialog dialog, String action) {
    if (ResourceUtil.getString(R.string.confirm).equals(action)) {
      fragment.cancelOrder(order);
    }

  }
}
