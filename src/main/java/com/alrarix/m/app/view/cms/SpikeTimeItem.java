/*
 * Model for a spike countdown row holding a time value and a product, rendered by
 * CMSSpikeTimeCell.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;

import com.frame.UITableViewCell;
import com.alrarix.m.app.base.StyledCell;
import com.alrarix.m.app.entity.ProductItem;

public class SpikeTimeItem extends StyledCell {

    public long spikeTime;
    public ProductItem goods;

    public SpikeTimeItem() {
        // A blank product keeps goods non-null until setGoods is called.
        goods = new ProductItem();
        this.styleEnabled = true;
    }

    @Override
    protected UITableViewCell createCell(Context mContext) {
        return new CMSSpikeTimeCell(mContext);
    }

    public void setGoods(ProductItem product) {
        // The product is held by reference, not copied.
        goods = product;
    }

}
