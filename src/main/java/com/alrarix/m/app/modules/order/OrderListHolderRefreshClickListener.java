/*
 * Click handler holding a ConfirmOrderCallback; a click calls updateLastRefreshTime on that
 * callback's fragment field.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

class OrderListHolderRefreshClickListener implements View.OnClickListener {
  final ConfirmOrderCallback host;

  OrderListHolderRefreshClickListener(ConfirmOrderCallback host) {
    this.host = host;
  }

  @Override
  public void onClick(View view) {
    host.fragment.updateLastRefreshTime();
  }
}
