/*
 * Sellable variant of an item, holding prices, stock and sale flags.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.ItemBaseInfo;

public class SkuItem extends FieldCopyEntity {

    
    public long itemId;
    
    public String skuName;
    
    public String skuSubtitle;
    
    public int referencePrice;
    
    public int actualPrice;
    
    public int sellingPrice;
    
    public String imageUrl;
    
    public int stock;
    
    public boolean onSale;

    public String nationFlag;
    
    public boolean oneKeySoldOut;

    public int lessThanCollectedPrice;

    public SkuItem() { }

    /**
     * Sold out when the item is off sale, flagged oneKeySoldOut, or has a stock of exactly 0; e.g.
     * onSale true, oneKeySoldOut false and stock 3 gives false, while stock 0 gives true.
     */
    public boolean isSoldOut() {
        boolean soldOut = false;

        if (!onSale) {
            soldOut = true;
        } else {
            if (oneKeySoldOut) {
                soldOut = true;
            } else if (stock == 0) {
                soldOut = true;
            }
        }
        return soldOut;
    }

    @Override
    public void setValue(Object obj) {
        super.setValue(obj);
        if (obj instanceof ItemBaseInfo) {
            ItemBaseInfo item = (ItemBaseInfo)obj;
        }
    }
}
