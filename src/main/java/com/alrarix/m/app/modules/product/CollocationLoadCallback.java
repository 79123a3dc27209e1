/*
 * Fills the product detail page's collocation footer once the collocation list loads. It collects
 * each item's image and sums the saving over all items. It then shows the footer view and binds
 * the entry, whose click opens the collocation page with the same list.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.entity.SaleGoodsItem;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.m.app.view.product.ProductCommentFooterItem;

import java.util.ArrayList;
import java.util.List;

class CollocationLoadCallback extends SimpleCallback {
    final ProductDetailFragment fragment;

    CollocationLoadCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onCollocationLoaded(PagedList pagedList) {
        super.onResult(pagedList);
        ProductCommentFooterItem footerItem = new ProductCommentFooterItem();
        footerItem.images = new ArrayList<String>();
        long totalSaving = 0L;
        for (SaleGoodsItem item : (List<SaleGoodsItem>) pagedList.results) {
            footerItem.images.add(item.imageName);
            // Saving is originPrice minus sellingPrice per item, in cents; e.g. 1000−800 and
            // 500−500 sum to 200, which formatCentsFixed then formats.
            totalSaving += item.originPrice - item.sellingPrice;
        }

        footerItem.text = TextFormatUtils.formatCentsFixed(totalSaving);
        footerItem.clickListener = new CollocationOrderClickListener(this, pagedList);
        this.fragment.collocationView.setVisibility(View.VISIBLE);
        this.fragment.collocationView.bindEntity(footerItem);
    }

    @Override
    public void onResult(Object result) {
        onCollocationLoaded((PagedList) result);
    }
}
