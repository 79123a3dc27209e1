/*
 * Tap handler for a recently viewed product. It opens the "detail" route with the item id turned
 * into a decimal string, then logs an analytics event. For example, id 1024 is sent as "1024".
 */
package com.alrarix.m.app.modules.shoppingcart;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.shoppingcart.OnItemIdClickListener;

import java.util.HashMap;

class RecentItemClickListener implements OnItemIdClickListener {
    final ShoppingCartFragment fragment;

    RecentItemClickListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemIdClick(long itemId) {
        HashMap params = new HashMap();
        params.put("itemId", Long.toString(itemId));
        Navigator.getInstance().openWithParams(fragment.getActivity(), "detail", params);
        Analytics.logEvent("SBrowsePClick");
    }
}
