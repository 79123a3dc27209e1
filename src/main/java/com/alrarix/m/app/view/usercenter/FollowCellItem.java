package com.alrarix.m.app.view.usercenter;

import android.content.Context;
import android.view.View;

import com.frame.UITableViewCell;
import com.alrarix.m.app.base.StyledCell;
import com.alrarix.m.app.entity.SkuItem;
import com.alrarix.m.app.view.cms.AddToCartClickEvent;
import com.alrarix.m.app.view.cms.CMSClickEvent;

/**
 * List entry for a followed item. It produces a FollowCell, is visible by default, and holds an
 * add-to-cart event plus an optional long-click listener.
 */
public class FollowCellItem extends StyledCell {

    public SkuItem sku;
    public CMSClickEvent clickEvent;
    public View.OnLongClickListener longClickListener;
    public boolean visible;

    public FollowCellItem() {
        super();
        this.visible = true;
    }

    @Override
    protected UITableViewCell createCell(Context context) {
        return new FollowCell(context);
    }

    /**
     * Replaces any earlier click event with an add-to-cart event for this SKU's item id. A null
     * sku throws NullPointerException.
     */
    public void setSku(SkuItem sku) {
        this.sku = sku;

        AddToCartClickEvent event = new AddToCartClickEvent();
        event.itemId = sku.itemId;
        clickEvent = event;
    }
}
