/*
 * Callback for loading one page of orders into the list fragment. On a result it clears the list
 * first when clearBeforeAdd is set, then appends the page and rebuilds the items. It also records
 * the page number, enables pull-up according to hasMore, and toggles the empty prompt. On error it
 * shows a no-network prompt with the fragment's reload listener when the list is empty, and an
 * error toast otherwise.
 */
package com.alrarix.m.app.modules.order;

import com.frame.ListenerWrappers;
import com.frame.LoadingHelper;
import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.utils.SimpleCallback;

class OrderListPageTask extends SimpleCallback {
  final OrderListFragment fragment;
  final Boolean showProgress;
  final Boolean clearBeforeAdd;
  final int page;

  OrderListPageTask(OrderListFragment fragment, Boolean showProgress, Boolean clearBeforeAdd, int page) {
    this.fragment = fragment;
    this.showProgress = showProgress;
    this.clearBeforeAdd = clearBeforeAdd;
    this.page = page;
  }

  @Override
  public void onStart() {
    super.onStart();
    if (this.showProgress) {
      LoadingHelper.showLoading(this.fragment);
    }
  }

  @Override
  public void onProgress(long finishSize, long totalSize) {
    super.onProgress(finishSize, totalSize);
  }

  public void onOrderPageLoaded(PagedList orders) {
    super.onResult(orders);

    if (this.clearBeforeAdd == true) {
      fragment.orders.clear();
    }

    fragment.orders.addAll(orders.results);
    fragment.buildItems();
    // currentPage is updated only after a successful load, so a failed request leaves it at the
    // last loaded page; a page-3 failure keeps it at 2.
    fragment.currentPage = this.page;
    fragment.setPullUpEnabled(orders.hasMore);
    if (fragment.orders.size() > 0) {
      // hide empty prompt
      fragment.hideEmptyPrompt();
    } else {
      // show empty prompt
      fragment.showEmptyPrompt(ListenerWrappers.wrapClick(new OrderListPageRetryClickListener(this)));
    }

  }

  @Override
  public void onError(Exception e) {
    super.onError(e);
    if (fragment.orders.size() == 0) {
      fragment.showNoNetworkPrompt(e, this.fragment.reloadListener);
    } else {
      fragment.showToastError(e);
    }
  }

  @Override
  public void onResult(Object result) {
    onOrderPageLoaded((PagedList) result);
  }

  @Override
  public void onFinish() {
    LoadingHelper.hideLoading(this.fragment);
    this.fragment.completeRefresh();
    super.onFinish();
  }
}
