/*
 * Relays amount-widget changes for one AmountItem. It forwards the value to the entity's amount
 * view when one is attached, stores it as amountMin, then refreshes the item's tip.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.widget.InputNumView;

/*default*/ class AmountChangeListener implements InputNumView.OnAmountChangedListener {
    /*default*/ final AmountItem item;

    AmountChangeListener(AmountItem amountItem) {
        this.item = amountItem;

    }

    @Override
    public void onAmountChanged(int value) {
        if (item.amountEntity.amountView != null) {
            item.amountEntity.amountView.onAmountChanged(value);
        }
        item.amountEntity.amountMin = value;
        item.updateTip();
    }
}
