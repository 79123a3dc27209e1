/*
 * Row data whose checked flag TrustArgClickListener flips and reports through checkedCallback.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.m.app.base.ItemSpec;

public class OrderTrustArgEntity extends ItemSpec {
    public boolean checked;
    public CheckedCallback checkedCallback;
    
    public OrderTrustArgEntity() {
        itemClass = OrderTrustArgItem.class;
    }
}
