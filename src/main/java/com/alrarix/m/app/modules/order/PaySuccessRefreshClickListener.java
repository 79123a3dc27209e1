/*
 * Click handler on the pay-success screen; a click calls the fragment's shareLuckyMoney method.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

class PaySuccessRefreshClickListener implements View.OnClickListener {
  final PaySuccessFragment fragment;

  PaySuccessRefreshClickListener(PaySuccessFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.shareLuckyMoney();
  }
}
