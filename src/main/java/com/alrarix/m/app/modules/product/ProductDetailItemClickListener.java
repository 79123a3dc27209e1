/*
 * Opens another product's detail page when a list item is clicked. The item id goes as a decimal
 * string under "itemId" to the "detail" route. The position is not used.
 */
package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.product.ItemClickListener;

import java.util.HashMap;

class ProductDetailItemClickListener implements ItemClickListener {
    final ProductDetailFragment fragment;

    ProductDetailItemClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, long itemId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("itemId", Long.toString(itemId));
        Navigator.getInstance().openWithParams(fragment.getActivity(), "detail", params);
    }
}
