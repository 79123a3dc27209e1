/*
 * Callback for adding an order's goods back to the shopping cart from the order list. On success
 * it opens the shoppingcart page with an empty parameter map. On failure it shows the result
 * message as a toast, and for result code 15000203 it also opens the cart. Loading is shown on
 * start and hidden on finish, when the list refresh is also ended.
 */
package com.alrarix.m.app.modules.order;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.OperationResult;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

import java.util.HashMap;

class OrderCartAddTask extends SimpleCallback {
  final OrderListFragment fragment;

  OrderCartAddTask(OrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart() {
    LoadingHelper.showLoading(this.fragment, true);
  }

  public void onCartAddResult(OperationResult addResult) {
    if (addResult.isSuccess) {
      // success , go to my shopping cart
      HashMap<String, String> params = new HashMap<>();
      Navigator.getInstance().openWithParams(this.fragment.getActivity(), "shoppingcart", params);
    } else {
      // fail , show toast
      if (addResult != null && addResult.resultCode == 15000203) {
        HashMap<String, String> params = new HashMap<>();
        Navigator.getInstance().openWithParams(this.fragment.getActivity(), "shoppingcart", params);
      }
      // This toast is shown for every failed result, including the 15000203 case that has already
      // navigated to the cart.
      AppUtils.showToast(this.fragment.getActivity(), addResult.resultMsg);
    }

  }

  @Override
  public void onError(Exception e) {
    AppUtils.showErrorToast(this.fragment.getActivity(), e, ResourceUtil.getString(R.string.rebug_error));
  }

  @Override
  public void onResult(Object result) {
    onCartAddResult((OperationResult) result);
  }

  @Override
  public void onFinish() {
    LoadingHelper.hideLoading(this.fragment);
    this.fragment.completeRefresh();

  }
}
