/*
 * Spec for the quantity row: default, minimum, maximum and step values, a change listener and a
 * visibility value, rendered by AmountItem.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.base.ItemSpec;

public class ProductAmountItem extends ItemSpec {
    public int amountDefault;
    public int amountMin;
    public int amountMax;
    public int amountStep;
    public com.alrarix.m.app.widget.InputNumView.OnAmountChangedListener amountView;
    public int visibility;
    
    public ProductAmountItem() {
        this.itemClass = AmountItem.class;
    }
    
}
