/*
 * Receiver that routes order broadcasts to the order list fragment passed in as host. Cancel,
 * delete, receipt and commented-goods actions pass the orderid extra and the action to
 * onOrderNotification. The paid action only sets needRefresh, the refresh action calls
 * updateLastRefreshTime, and other actions are ignored.
 */
package com.alrarix.m.app.modules.order;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;

class OrderListBroadcastReceiver extends ActionReceiver {
  final OrderListFragment fragment;

  OrderListBroadcastReceiver(OrderListFragment fragment) {
    this.fragment = fragment;
  }

  public void dispatchBroadcast(OrderListFragment fragment, Context context, Intent intent) {
    String action = intent.getAction();
    String ordeId = intent.getStringExtra("orderid");
    if ("kNotificationOrderCancel".equals(action)) {
      fragment.onOrderNotification(ordeId, action);
    } else if ("kNotificationOrderDeleted".equals(action)) {
      fragment.onOrderNotification(ordeId, action);
    } else if ("kNotificationOrderReceipt".equals(action)) {
      fragment.onOrderNotification(ordeId, action);
    } else if ("kNotificationOrderPaid".equals(action)) {
      fragment.needRefresh = true;
    } else if ("NotificationOrderRefresh".equals(action)) {
      fragment.updateLastRefreshTime();
    } else if ("NotificationCommentedGoods".equals(action)) {
      fragment.onOrderNotification(ordeId, action);
    }
  }

  @Override
  public void onReceive(Object host, Context context, Intent intent) {
    // Dispatch uses the host object rather than the fragment field, so the host must be an
    // OrderListFragment or the cast throws.
    dispatchBroadcast((OrderListFragment) host, context, intent);
  }
}
