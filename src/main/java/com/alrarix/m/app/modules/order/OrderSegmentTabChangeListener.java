/*
 * Page-switch listener for the order segment tabs that logs one analytics event per tab index,
 * from 0 for all orders to 4 for waiting for comment; any other index logs nothing. For example,
 * switching to index 2 logs OListWaitShipping.
 */
package com.alrarix.m.app.modules.order;

import android.support.v4.app.Fragment;

import com.alrarix.common.view.switchPageWithTitle.PageSwitchListener;
import com.alrarix.m.app.base.Analytics;

class OrderSegmentTabChangeListener implements PageSwitchListener {
  final OrderListSegmentFragment fragment;

  OrderSegmentTabChangeListener(OrderListSegmentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageSwitched(int index, Fragment page) {
    switch (index) {
    case 0:
      Analytics.logEvent("OListALL");
      break;
    case 1:
      Analytics.logEvent("OListWaitPay");
      break;
    case 2:
      Analytics.logEvent("OListWaitShipping");
      break;
    case 3:
      Analytics.logEvent("OListWaitReceipted");
      break;
    case 4:
      Analytics.logEvent("OListWaitComment");
      break;
    }
  }
}
