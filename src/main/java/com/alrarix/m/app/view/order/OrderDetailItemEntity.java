/*
 * Holds an order's number, status, display date and total price as text for an OrderDetailItem
 * row.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.m.app.base.BaseListItemEntity;

public class OrderDetailItemEntity extends BaseListItemEntity {

    public String orderNum;
    
    public String orderStatus;
    
    public String displayDate;
    
    public String totalPrice;
    
    public OrderDetailItemEntity() {
        itemViewClass = OrderDetailItem.class;
    }
}
