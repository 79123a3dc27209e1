/*
 * A reduction amount with its rule; the model's useRule becomes a PromotionRule when present and
 * otherwise stays null.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class ReduceInfo extends FieldCopyEntity {
    public long reducePrice;
    public PromotionRule useRule;

    public ReduceInfo(com.alrarix.m.app.model.ReduceInfo orderReduceInfo) {
        setValue(orderReduceInfo);
        if (orderReduceInfo.useRule != null) {
            useRule = new PromotionRule(orderReduceInfo.useRule);
        }
    }
}
