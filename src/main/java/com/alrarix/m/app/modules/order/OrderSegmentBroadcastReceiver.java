/*
 * Receiver for the order segment fragment. Whatever the action, it asks ActivityStackManager to
 * show its praise dialog, and neither the host fragment nor the intent is read.
 */
package com.alrarix.m.app.modules.order;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;
import com.alrarix.m.app.base.ActivityStackManager;

class OrderSegmentBroadcastReceiver extends ActionReceiver {
  final OrderListSegmentFragment fragment;

  OrderSegmentBroadcastReceiver(OrderListSegmentFragment fragment) {
    this.fragment = fragment;
  }

  public void dispatchBroadcast(OrderListSegmentFragment fragment, Context context, Intent intent) {

    ActivityStackManager.getInstance().showPraiseDialog();

  }

  @Override
  public void onReceive(Object host, Context context, Intent intent) {
    dispatchBroadcast((OrderListSegmentFragment) host, context, intent);
  }
}
