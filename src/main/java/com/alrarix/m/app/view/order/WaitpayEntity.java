/*
 * Wait-to-pay row data: the order number, the payment deadline, a timeout callback, and the tag
 * naming its periodic timer.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.m.app.base.ItemSpec;

public class WaitpayEntity extends ItemSpec {
    public String orderNo;
    public long deadlineMillis;
    public WaitpayTimeoutCallback timeoutCallback;
    public String timerTag;
    
    public WaitpayEntity() {
        itemClass = WaitpayItem.class;
    }
}
