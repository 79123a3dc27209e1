/*
 * Payment status row data: the order number, time values for a countdown, a flag for showing it,
 * and a callback for expiry.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.m.app.base.ItemSpec;

public class OrderPayStatusEntity extends ItemSpec {
    public String orderNo;
    public long serverTimeOffset;
    public long deadlineMillis;
    public long remainMillis;
    public PayStatusCallback timeoutCallback;
    public boolean showCountdown;
    
    public OrderPayStatusEntity() {
        itemClass = OrderPayStatusItem.class;
    }
}
