/*
 * Click handler on the pay-success screen that opens the orderlist page through the Navigator with
 * null parameters.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

import com.alrarix.m.app.navigation.Navigator;

class PaySuccessOrderListClickListener implements View.OnClickListener {
  final PaySuccessFragment fragment;

  PaySuccessOrderListClickListener(PaySuccessFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    Navigator.getInstance().openWithParams(this.fragment.getActivity(), "orderlist", null); // go order list
  }
}
