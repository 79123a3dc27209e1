/*
 * Holds stock, maximum amount, limit and current amount for a purchase quantity row, with an
 * InputNumView amount-change listener; the item view class is AmountItem.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.base.BaseListItemEntity;
import com.alrarix.m.app.widget.InputNumView;

public class AmountItemEntity extends BaseListItemEntity {
    
    /** 库存 **/
    public int stock;
    
    /** 最大购买量 **/
    public int maxAmount;
    
    /** 限量 **/
    public int limitCount;
    
    /** 当前购买数量 **/
    public int amount;
    
    /** 监听器 **/
    public InputNumView.OnAmountChangedListener changedListener;

    public AmountItemEntity() {
        itemViewClass = AmountItem.class;
    }
}
