/*
 * Horizontal-list click handler that looks up the product at the tapped position in the
 * SimilarProductsItem. It reports that position and the product's itemId to the item's listener.
 */
package com.alrarix.m.app.view.product;

import android.view.View;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.common.view.hlistview.widget.AdapterView;
import com.alrarix.m.app.entity.RecommendProduct;

class SimilarProductItemClickListener implements com.alrarix.common.view.hlistview.widget.OnItemClickListener {
    /*default*/ final SimilarProductView productView;
    /*default*/ final SimilarProductsItem similarItem;

    SimilarProductItemClickListener(SimilarProductView productView, SimilarProductsItem similarProducts) {
        this.productView = productView;
        this.similarItem = similarProducts;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Any failure, such as an out-of-range position or a non-product entry, is logged rather
        // than thrown.
        try {
            similarItem.listener.onItemClick(position, ((RecommendProduct) similarItem.items.get(position)).itemId);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

    }
}
