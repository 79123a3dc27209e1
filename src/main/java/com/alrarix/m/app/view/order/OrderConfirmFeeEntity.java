/*
 * Order-confirm fee row data: a label plus goods, shipping, tax, discount and payable amounts as
 * BigDecimal, rendered by OrderConfirmFeeListItem.
 */
package com.alrarix.m.app.view.order;

import java.math.BigDecimal;

import com.alrarix.m.app.base.ItemSpec;

public class OrderConfirmFeeEntity extends ItemSpec {
    public String feeLabel;
    public BigDecimal goodsAmount;
    public BigDecimal shippingAmount;
    public BigDecimal taxAmount;
    public BigDecimal discountAmount;
    public BigDecimal payableAmount;
    
    public OrderConfirmFeeEntity() {
        itemClass = OrderConfirmFeeListItem.class;
    }
}
