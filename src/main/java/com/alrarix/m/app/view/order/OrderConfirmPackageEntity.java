/*
 * Order-confirm row data pairing a delivery package with a selected flag, rendered by
 * OrderConfirmPackageItem.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.OrderPackage;

public class OrderConfirmPackageEntity extends ItemSpec {
    public OrderPackage deliveryInfo;
    public boolean selected;
    
    public OrderConfirmPackageEntity() {
        itemClass = OrderConfirmPackageItem.class;
    }
}
