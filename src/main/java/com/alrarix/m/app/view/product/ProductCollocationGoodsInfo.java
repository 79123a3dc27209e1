/*
 * Spec linking one SaleGoodsItem to the listener that hears its selection changes; rendered by
 * ProductCollocationGoodsItem.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.SaleGoodsItem;
import com.alrarix.common.log2.DisplayUtil;

public class ProductCollocationGoodsInfo extends ItemSpec {
    public SaleGoodsItem goods;
    public ProductCollocationSelectListener listener;
    
    public ProductCollocationGoodsInfo() {
        this.itemClass = ProductCollocationGoodsItem.class;
        // viewType receives 35dp converted to pixels, so its value depends on screen density.
        this.viewType = DisplayUtil.dpToPx(35.f);
    }
}
