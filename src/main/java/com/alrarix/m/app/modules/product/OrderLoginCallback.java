/*
 * After a successful login, opens the order route for one item with the stored quantity.
 */
package com.alrarix.m.app.modules.product;

import com.frame.StringUtil;
import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.navigation.Navigator;

import java.util.HashMap;

class OrderLoginCallback implements LoginCallback {

    final ProductDetailFragment fragment;

    final String itemId;

    final int quantity;

    OrderLoginCallback(ProductDetailFragment product, String itemId, int quantity) {
        this.fragment = product;
        this.itemId = itemId;
        this.quantity = quantity;
    }

    @Override
    public void onLoginResult(boolean result) {
        if (result) {
            HashMap<String, Object> details = new HashMap<>();
            // Every value is a string: a quantity of 3 is sent as "3", and backidentifier holds
            // the fragment's identifier encoded with StringUtil.
            details.put("itemid", this.itemId);
            details.put("amount", Integer.toString(this.quantity));
            details.put("backidentifier", StringUtil.encode(fragment.getIdentifier()));
            Navigator.getInstance().openWithParams(this.fragment.getActivity(), "order", details);
        }
    }
}
