/*
 * Opens the search route with the product's brand as the keyword when clicked.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.product.ProductPriceEntity;

import java.util.HashMap;

class SearchKeywordClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    final ProductPriceEntity priceEntity;

    SearchKeywordClickListener(ProductDetailFragment product, ProductPriceEntity priceEntity) {
        this.fragment = product;
        this.priceEntity = priceEntity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> params = new HashMap<>();
        // The brand is read at click time from the entity passed to the constructor, so any later
        // change to that object is picked up.
        params.put("keyword", priceEntity.brand);
        Navigator.getInstance().openWithParams(fragment.getActivity(), "search", params);
    }
}
