/*
 * Long-press handler that asks the price item to copy a fixed string, captured when the listener
 * is built.
 */
package com.alrarix.m.app.view.order;

import android.view.View;

class GoodsPriceLongClickListener implements View.OnLongClickListener {
    final GoodsPriceItem item;
    final String text;

    GoodsPriceLongClickListener(final GoodsPriceItem priceItem, final String copyStr) {
        this.item = priceItem;
        this.text = copyStr;
    }

    @Override
    public boolean onLongClick(final View view) {
        this.item.copyToClipboard(this.text);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
