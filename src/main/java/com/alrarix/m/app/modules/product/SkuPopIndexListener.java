/*
 * Copies each quantity reported by the amount input into pop.quantity, with no further checks
 * here.
 */
package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.widget.InputNumView;

class SkuPopIndexListener implements InputNumView.OnAmountChangedListener {
    final SKUSelectPop pop;

    SkuPopIndexListener(SKUSelectPop pop) {
        this.pop = pop;
    }

    @Override
    public void onAmountChanged(int quantity) {
        pop.quantity = quantity;
    }
}
