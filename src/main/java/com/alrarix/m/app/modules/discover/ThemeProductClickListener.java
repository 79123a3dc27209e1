/*
 * Opens the product detail page for the product attached to a theme item when clicked, then logs
 * ThemeProductClick.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.discover.ThemeProductEntity;

import java.util.HashMap;

class ThemeProductClickListener implements View.OnClickListener {
    final ThemeDetailFragment fragment;
    final ThemeProductEntity product;

    ThemeProductClickListener(ThemeDetailFragment fragment, ThemeProductEntity product) {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> params = new HashMap<>();
        // The "detail" route receives the product id as a decimal string under itemId, so 42
        // becomes "42", whereas the activity route gets its id unconverted.
        params.put("itemId", Long.toString(product.entity.productId));
        Navigator.getInstance().openWithParams(fragment.getActivity(), "detail", params);

        // Log tracking event.
        Analytics.logEvent("ThemeProductClick");
    }
}
