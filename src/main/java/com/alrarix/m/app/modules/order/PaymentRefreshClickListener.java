/*
 * Click handler on the payment screen; a click calls the fragment's startPayment method.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

class PaymentRefreshClickListener implements View.OnClickListener {
  final PaymentFragment fragment;

  PaymentRefreshClickListener(PaymentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.startPayment();
  }
}
