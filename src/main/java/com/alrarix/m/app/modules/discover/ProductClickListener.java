/*
 * Opens the product detail page for a product shown on the theme, passing its productId under the
 * "itemId" key, then logs a ThemeProductClick analytics event.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.discover.ThemeProductEntity;

import java.util.HashMap;

class ProductClickListener implements View.OnClickListener {
    final ThemeDetailFragmentBackup fragment;
    final ThemeProductEntity entity;

    ProductClickListener(ThemeDetailFragmentBackup fragment, ThemeProductEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        HashMap data = new HashMap();
        data.put("itemId", entity.entity.productId);
        Navigator.getInstance().openWithParams(fragment.getActivity(), "detail", data);
        Analytics.logEvent("ThemeProductClick");
    }
}
