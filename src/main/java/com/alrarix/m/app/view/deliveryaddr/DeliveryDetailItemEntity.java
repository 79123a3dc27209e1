/*
 * Holds a receiver's name, phone, zip code, address and ID card number for one row whose item view
 * class is DeliveryDetailItem.
 */
package com.alrarix.m.app.view.deliveryaddr;

import com.alrarix.m.app.base.BaseListItemEntity;

public class DeliveryDetailItemEntity extends BaseListItemEntity {
    
    public String receiverName, phoneNum, zipCode, detailAddress, idCardNum;
    
    public DeliveryDetailItemEntity() {
        itemViewClass = DeliveryDetailItem.class;
    }
}
