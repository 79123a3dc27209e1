/*
 * Carries the fee breakdown of a cart built from an OrderFee2, keeping only the first entry of
 * each reduction list as a ReduceInfo; ShoppingCart reads discountFee from it.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.OrderFee2;

public class CartFeeInfo extends FieldCopyEntity {
    public int goodsTotalFee;
    public int logisticsFee;
    public int taxFee;
    public ReduceInfo reduceInfos;
    public ReduceInfo firstOrderInfos;
    public ReduceInfo reductPostageInfos;
    public int actualTotalFee;
    public int discountFee;

    /**
     * order_feeItem must be non-null because its lists are read after setValue. Each of the three
     * ReduceInfo fields stays null when its list is null or empty, and later entries are ignored.
     */
    public CartFeeInfo (OrderFee2 order_feeItem) {
        setValue(order_feeItem);
        if (order_feeItem.reduceInfos != null && order_feeItem.reduceInfos.size() > 0) {
            reduceInfos = new ReduceInfo((com.alrarix.m.app.model.ReduceInfo)order_feeItem.reduceInfos.get(0));
        }
        if (order_feeItem.firstOrderInfos != null && order_feeItem.firstOrderInfos.size() > 0) {
            firstOrderInfos = new ReduceInfo((com.alrarix.m.app.model.ReduceInfo)order_feeItem.firstOrderInfos.get(0));
        }
        if (order_feeItem.reductPostageInfos != null && order_feeItem.reductPostageInfos.size() > 0) {
            reductPostageInfos = new ReduceInfo((com.alrarix.m.app.model.ReduceInfo)order_feeItem.reductPostageInfos.get(0));
        }
    }
}
