/*
 * Integral switch row data. IntegralSwitchClickListener divides useIntegral or availableIntegral,
 * times 100, by totalAmount to show the reduction.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.m.app.base.ItemSpec;

public class OrderConfirmIntegralEntity extends ItemSpec {
    public IntegralSwitchCallback switchCallback;
    public boolean defaultOn;
    public long totalAmount;
    public long useIntegral;
    public long availableIntegral;
    
    public OrderConfirmIntegralEntity() {
        itemClass = OrderConfirmIntegralItem.class;
    }
}
