/*
 * Holds a line of goods to buy, possibly with nested child lines, and converts it to and from the
 * CartItem model. convertToAPISaleItem copies each field and recurses into the children, and
 * setValue builds the child list from a CartItem's children.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.CartItem;

import java.util.ArrayList;
import java.util.List;

public class SaleItem extends FieldCopyEntity {
    public static final String ORDER_SALE_IMMEDIATELY_GROUP = "group:immediately";

    // 分组KEY
    public String groupKey;
    public String itemId;
    public String skuId;
    // 数量
    public int num;
    // 单价,分
    public int price;
    // 子明细
    public List saleItemList;

    public CartItem convertToAPISaleItem() {
        CartItem saleItem = new CartItem();
        saleItem.itemId = itemId;
        saleItem.skuId = skuId;
        saleItem.num = num;
        saleItem.price = price;
        saleItem.groupKey = groupKey;
        if (this.saleItemList != null) {
            List saleItemList = new ArrayList();
            for (Object obj : this.saleItemList) {
                SaleItem item = (SaleItem) obj;
                saleItemList.add(item.convertToAPISaleItem());
            }
            // When the child list converts to nothing, the CartItem's saleItemList is left
            // untouched instead of being set to an empty list.
            if (saleItemList.size() > 0) {
                saleItem.saleItemList = saleItemList;
            }
        }
        return saleItem;
    }

    @Override
    public void setValue(Object v) {
        super.setValue(v);
        if (v instanceof CartItem) {
            CartItem fromItem = (CartItem) v;
            // The child list is replaced on each call and is empty, not null, when the CartItem
            // has no children. Each child runs this same setValue, so nesting of any depth is
            // rebuilt.
            List saleItemList = new ArrayList();
            if (fromItem.saleItemList != null) {
                for (Object obj : fromItem.saleItemList) {
                    SaleItem item = new SaleItem();
                    item.setValue((CartItem) obj);
                    saleItemList.add(item);
                }
            }
            this.saleItemList = saleItemList;
        }
    }

}
