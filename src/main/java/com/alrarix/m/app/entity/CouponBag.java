/*
 * Plain holder for a user's coupon bag: card totals and remaining count, title, type, code id and
 * usage instructions.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class CouponBag extends FieldCopyEntity {

    public long userId;
    
    public long bagId;
    
    public int cardTotalNum;
    
    public int cardTotalAmount;
    
    public int cardSurplusNum;
    
    public String title;
    
    public String bagType;
    
    public long bagCodeId;
    
    public String useInstruction;
}
