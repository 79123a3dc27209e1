/*
 * Dialog listener for the payment screen's confirmation. On the confirm action it calls goBack
 * when the fragment's backIdentifier is null or empty, and otherwise navigates the activity stack
 * to that identifier.
 */
package com.alrarix.m.app.modules.order;

import android.app.Dialog;
import android.text.TextUtils;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.ActivityStackManager;

class PaymentConfirmListener implements DialogListener {
  final PaymentFragment fragment;

  PaymentConfirmListener(PaymentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDialogAction(Dialog dialog, String action) {
    if (ResourceUtil.getString(R.string.confirm).equals(action)) {

      if(TextUtils.isEmpty(fragment.backIdentifier)) {

        fragment.goBack();
      }
      else {
        ActivityStackManager.getInstance().navigateToPage(fragment.backIdentifier);
      }
    }

  }
}
