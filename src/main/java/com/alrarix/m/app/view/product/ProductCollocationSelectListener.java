/*
 * Notified when a collocation goods row asks for its selection to be set to the given state.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.entity.SaleGoodsItem;

public interface ProductCollocationSelectListener {
    public void onSelectChanged(SaleGoodsItem goods, boolean isSelected);
}
