/*
 * Holds one sale product with a selection flag that starts true. setValue copies only the selling
 * and original prices from a DiscountItem, so the ids, names and mix-discount flag must be
 * assigned separately.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.DiscountItem;

/**
 * 用来标识一个商品是否已经选定
 *
 */
public class SaleGoodsItem extends FieldCopyEntity {
    public boolean isSelected = true;
    public long sellingPrice;
    public long originPrice;
    public String imageName;
    public String productName;
    public long itemId;
    public long skuId;
    public boolean isMixDiscountMasterItem;

    @Override
    public void setValue(Object v) {
        super.setValue(v);
        if (v instanceof DiscountItem) {
            DiscountItem item = (DiscountItem)v;
            sellingPrice = item.sellingPrice;
            originPrice = item.originPrice;
        }
    }
}
