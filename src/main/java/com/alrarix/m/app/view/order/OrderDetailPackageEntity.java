/*
 * Order-detail package row data. The click listeners pass its index, packageCode and deliveryInfo
 * to callback, and skip the call when callback is null.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.OrderPackage;

public class OrderDetailPackageEntity extends ItemSpec {
    public int index;
    public boolean expanded;
    public String packageCode;
    public OrderPackage deliveryInfo;
    public OrderPackageCallback callback;

    public OrderDetailPackageEntity() {
        itemClass = OrderDetailPackageItem.class;
    }
}
