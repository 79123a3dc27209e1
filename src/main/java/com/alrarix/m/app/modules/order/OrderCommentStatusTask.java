/*
 * Callback that applies a loaded comment status to one order in the list fragment. A nonzero
 * status in wait-comment-only mode, while the fragment shows WAIT_COMMENT, removes the order from
 * the list. In every other case the status and satisfaction values are copied onto the order. The
 * items are then rebuilt, and the empty prompt is shown or hidden by list size.
 */
package com.alrarix.m.app.modules.order;

import com.frame.ListenerWrappers;
import com.alrarix.m.app.entity.Order;
import com.alrarix.m.app.model.CommentIntegral;
import com.alrarix.m.app.utils.SimpleCallback;

class OrderCommentStatusTask extends SimpleCallback {
  final OrderListFragment fragment;
  final boolean waitCommentOnly;
  final Order order;

  OrderCommentStatusTask(OrderListFragment fragment, boolean waitCommentOnly, Order order) {
    this.fragment = fragment;
    this.waitCommentOnly = waitCommentOnly;
    this.order = order;
  }

  public void onCommentStatusLoaded(CommentIntegral ci) {
    super.onResult(ci);

    // A null result changes nothing, not even the built items or the prompt.
    if (ci != null) {
      if (ci.status != 0) {
        if (waitCommentOnly && "WAIT_COMMENT".equals(fragment.getOrderStatus())) {
          fragment.orders.remove(order);
        } else {
          order.commentStatus = ci.status;
          order.commentSatisf = ci.commentSatisf;
        }
      } else {
        order.commentStatus = ci.status;
        order.commentSatisf = ci.commentSatisf;
      }

      fragment.buildItems();

      if (fragment.orders.size() > 0) {
        // hide empty prompt
        fragment.hideEmptyPrompt();
      } else {
        // show empty prompt
        fragment.showEmptyPrompt(ListenerWrappers.wrapClick(new OrderCommentStatusRetryClickListener(this)));
        fragment.updateLastRefreshTime();
      }
    }
  }

  @Override
  public void onResult(Object result) {
    this.onCommentStatusLoaded((CommentIntegral) result);
  }
}
