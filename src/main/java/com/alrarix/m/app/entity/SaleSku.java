/*
 * One SKU of a sale. setValue wraps a SkuItemRef's spec tuple in a new SkuSpecTuple, whose specIds
 * ProductSale joins into lookup keys; other value types get only the superclass step.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.SkuItemRef;

public class SaleSku extends FieldCopyEntity {

    public long itemId;

    public SkuSpecTuple skuSpecTuple;


    @Override
    public void setValue(Object value) {
        super.setValue(value);

        if(value != null) {
            if(value instanceof SkuItemRef) {
                SkuItemRef skuItemRef = (SkuItemRef)value;
                SkuSpecTuple sst = new SkuSpecTuple();
                sst.setValue(skuItemRef.skuSpecTuple);
                this.skuSpecTuple = sst;
            }
        }
    }
}
