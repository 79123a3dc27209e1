/*
 * Dialog callback that always cancels the dialog first. It then confirms the price action on
 * ProductPriceView only when the pressed label equals the expected text given at construction.
 */
package com.alrarix.m.app.view.product;

import android.app.Dialog;

import com.frame.DialogListener;

class PriceConfirmListener implements DialogListener {
    /*default*/ final ProductPriceView priceView;
    /*default*/ final String expectedText;
    /*default*/ final ProductPriceEntity entity;

    PriceConfirmListener(ProductPriceView priceView, String expectedText, ProductPriceEntity entity) {
        this.priceView = priceView;
        this.expectedText = expectedText;
        this.entity = entity;
    }

    @Override
    public void onDialogAction(Dialog dialog, String label) {
        dialog.cancel();
        // Any other label only dismisses the dialog.
        if (label.equals(expectedText)) {
            priceView.onActionConfirmed(entity);
        }
    }
}
