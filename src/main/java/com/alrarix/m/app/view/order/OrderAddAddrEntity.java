/*
 * Field-less row spec whose only job is to select OrderAddAddrItem for rendering.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.m.app.base.ItemSpec;

public class OrderAddAddrEntity extends ItemSpec {

    public OrderAddAddrEntity() {
        itemClass = OrderAddAddrItem.class;
    }
}
