/*
 * Callback that loads payment details for the payment fragment. On start it hides the empty prompt
 * and shows loading. A result is stored as the fragment's order and the items are refreshed, and
 * finish hides loading.
 */
package com.alrarix.m.app.modules.order;

import com.frame.ListenerWrappers;
import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.OrderDetail;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class PaymentInfoTask extends SimpleCallback {
  final PaymentFragment fragment;

  PaymentInfoTask(PaymentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart() {
    super.onFinish();
    fragment.hideEmptyPrompt();
    LoadingHelper.showLoading(this.fragment);
  }

  public void onPaymentInfoLoaded(OrderDetail order) {
    super.onResult(order);

    // flush views
    this.fragment.order = order;
    this.fragment.refreshItems();
  }

  @Override
  public void onError(Exception e) {
    super.onError(e);

    // Error feedback is skipped once the fragment is no longer alive. When no items are shown yet,
    // a retry prompt is added alongside the toast.
    if (this.fragment.isAlive()) {
      AppUtils.showErrorToast(this.fragment.getActivity(), e, ResourceUtil.getString(R.string.commont_requst_error));

      if (fragment.items.size() <= 0) {
        // show retry prompt
        fragment.showNoNetworkPrompt(e, ListenerWrappers.wrapClick(new PaymentRetryClickListener(this)));
      }
    }
  }

  @Override
  public void onResult(Object result) {
    onPaymentInfoLoaded((OrderDetail) result);
  }

  @Override
  public void onFinish() {
    super.onFinish();
    LoadingHelper.hideLoading(this.fragment);
  }
}
