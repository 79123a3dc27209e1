/*
 * After a successful login, opens the shopping cart route from the fragment, which it reaches
 * through the click listener.
 */
package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.navigation.Navigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ShoppingCartLoginCallback implements LoginCallback {

    final LoginGatedCartClickListener listener;

    ShoppingCartLoginCallback(LoginGatedCartClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoginResult(boolean result) {
        if (result) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            // The keywords parameter is a one-element list holding the literal data1; a false
            // login result opens nothing.
            List<String> cartFrom = new ArrayList<>();
            cartFrom.add("data1");
            paramsMap.put("keywords", cartFrom);
            Navigator.getInstance().openWithParams(
                    this.listener.fragment.getActivity(), "shoppingcart", paramsMap);
        }
    }
}
