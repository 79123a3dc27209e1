/*
 * List row data holding an order's price info, rendered by GoodsPriceItem.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.Order;

public class GoodsPriceEntity extends ItemSpec {
    public Order priceInfo;
    
    public GoodsPriceEntity() {
        itemClass = GoodsPriceItem.class;
    }
}
