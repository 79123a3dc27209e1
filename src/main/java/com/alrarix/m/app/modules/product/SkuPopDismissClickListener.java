/*
 * Closes the SKU popup's dialog when the bound view is clicked.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

class SkuPopDismissClickListener implements View.OnClickListener {
    final SKUSelectPop popup;

    SkuPopDismissClickListener(SKUSelectPop pop) {
        this.popup = pop;
    }

    @Override
    public void onClick(View view) {
        popup.dialog.dismiss();
    }
}
