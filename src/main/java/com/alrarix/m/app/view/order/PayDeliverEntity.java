/*
 * Row data holding the payment way and delivery way texts shown by PayDeliverItem.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.m.app.base.ItemSpec;

public class PayDeliverEntity extends ItemSpec {
    public String payWayText;
    public String deliveryWayText;
    
    public PayDeliverEntity() {
        itemClass = PayDeliverItem.class;
    }
}
