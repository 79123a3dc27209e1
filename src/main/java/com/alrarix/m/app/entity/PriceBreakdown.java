/*
 * Order fee breakdown holding the goods total, discount, coupon reduction, logistics fee and
 * actual total as decimals. setValue runs the inherited field copy and then, for the order fee
 * model, rebuilds all five values with TextFormatUtils.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.utils.TextFormatUtils;

import java.math.BigDecimal;

public class PriceBreakdown extends FieldCopyEntity {

    public BigDecimal goodsTotalFee;

    public BigDecimal discount;

    public BigDecimal couponReduce;

    public BigDecimal logisticsFee;

    public BigDecimal actualTotalFee;

    public PriceBreakdown() {
    }

    @Override
    public void setValue(Object value) {
        // Must run first so that the five conversions below overwrite the copied fee fields.
        super.setValue(value);

        // Every fee is converted from cents in the order fee model; other values only get the
        // field copy.
        if (value instanceof com.alrarix.m.app.model.OrderFee) {
            com.alrarix.m.app.model.OrderFee fee = (com.alrarix.m.app.model.OrderFee) value;

            this.goodsTotalFee = TextFormatUtils.toDecimal(fee.goodsTotalFee);
            this.discount = TextFormatUtils.toDecimal(fee.discount);
            this.couponReduce = TextFormatUtils.toDecimal(fee.couponReduce);
            this.logisticsFee = TextFormatUtils.toDecimal(fee.logisticsFee);
            this.actualTotalFee = TextFormatUtils.toDecimal(fee.actualTotalFee);
        }
    }
}
