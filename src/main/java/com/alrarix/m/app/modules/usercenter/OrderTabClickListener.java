/*
 * Maps the four order-status tabs in the user center to login-gated openers. Each tab click asks
 * LoginCallbackManager for a login and passes an opener that, on success, opens the order list at
 * tab index 1 to 4 in tab order and logs its own analytics event.
 */
package com.alrarix.m.app.modules.usercenter;

import com.alrarix.m.app.base.LoginCallbackManager;
import com.alrarix.m.app.view.usercenter.OrderTabListener;

class OrderTabClickListener implements OrderTabListener {

    final UserCenterFragment fragment;

    OrderTabClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstTabClick() {
        // 待付款
        LoginCallbackManager.getInstance().requireLogin(new PendingPayOpener(this), fragment.getActivity());
    }

    @Override
    public void onSecondTabClick() {
        // 待发货
        LoginCallbackManager.getInstance().requireLogin(new PendingShippingOpener(this), fragment.getActivity());
    }

    @Override
    public void onThirdTabClick() {
        // 待收货
        LoginCallbackManager.getInstance().requireLogin(new PendingReceiptOpener(this), fragment.getActivity());
    }

    @Override
    public void onFourthTabClick() {
        // 待评价
        LoginCallbackManager.getInstance().requireLogin(new PendingCommentOpener(this), fragment.getActivity());
    }
}
