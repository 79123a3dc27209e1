/*
 * Pay-status callback holding the payment fragment; its onExpired handler does nothing.
 */
package com.alrarix.m.app.modules.order;

import com.alrarix.m.app.view.order.PayStatusCallback;

class PaymentActionCallback implements PayStatusCallback {

  final PaymentFragment fragment;

  PaymentActionCallback(PaymentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onExpired() { }

}
