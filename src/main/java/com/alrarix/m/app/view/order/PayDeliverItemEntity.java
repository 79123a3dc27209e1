/*
 * Holds the payment method and delivery method text for a PayDeliverItem row.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.m.app.base.BaseListItemEntity;

public class PayDeliverItemEntity extends BaseListItemEntity {

    // 支付方式
    public String payWay;
    
    // 配送方式
    public String deliveryWay;

    public PayDeliverItemEntity() {
        itemViewClass = PayDeliverItem.class;
    }
}
