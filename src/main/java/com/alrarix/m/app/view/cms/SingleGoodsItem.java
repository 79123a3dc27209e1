/*
 * Model for a single goods row. setGoods stores the product and takes its first event as the click
 * event. When the product has a CART action, it also builds an add-to-cart event for the product's
 * item id.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;

import com.frame.UITableViewCell;
import com.alrarix.m.app.base.StyledCell;
import com.alrarix.m.app.entity.ProductItem;

public class SingleGoodsItem extends StyledCell {

    /**
     * Package-visible; when unset it is null, which the click listener treats as non-SPIKE.
     */
    GoodsKind kind;

    public ProductItem goods;
    public CMSClickEvent clickEvent;
    public CMSClickEvent cartEvent;
    public long startTime = 0;

    public SingleGoodsItem() {
        this.styleEnabled = true;
    }

    @Override
    protected UITableViewCell createCell(Context mContext) {
        return new CMSSingleGoodsCell(mContext);
    }

    public void setGoods(ProductItem product) {
        goods = product;
        clickEvent = product.getEvent(0);

        // 构造加入购物车的事件
        if (product.containsAction("CART")) {
            AddToCartClickEvent atce = new AddToCartClickEvent();
            atce.itemId = product.itemId;
            cartEvent = atce;
        }
    }

}
