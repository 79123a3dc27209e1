package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.widget.QuantityChangeListener;

class SkuPopIndexListener implements QuantityChangeListener {
    final SKUSelectPop pop;

    SkuPopIndexListener(SKUSelectPop pop) {
        this.pop = pop;
    }

    @Override
    public void onQuantityChanged(int quantity) {
        // Stores the quantity only; nothing is redrawn or validated here.
        pop.quantity = quantity;
    }
}
