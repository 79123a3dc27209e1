/*
 * Shows the add-address row: initItemViews inflates a fixed layout into this item, and setEntity
 * binds no data beyond the base class.
 */
package com.alrarix.m.app.view.order;

import android.content.Context;
import android.view.LayoutInflater;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

/**
 * 添加地址item
 */
public class OrderAddAddrItem extends BaseListItem {

    public OrderAddAddrItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.order_add_address_item, this);
    }

    @Override
    public void setEntity(ItemSpec entity) {
        super.setEntity(entity);
    }
}
