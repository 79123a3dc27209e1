/*
 * Click handler on the pay-success screen that opens the index page through the Navigator with
 * null parameters.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

import com.alrarix.m.app.navigation.Navigator;

class PaySuccessHomeClickListener implements View.OnClickListener {
  final PaySuccessFragment fragment;

  PaySuccessHomeClickListener(PaySuccessFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    Navigator.getInstance().openWithParams(this.fragment.getActivity(), "index", null); // go home
  }
}
