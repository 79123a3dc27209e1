/*
 * Click handler whose onClick ignores the event. Setting it makes a view consume clicks without
 * acting on them.
 */
package com.alrarix.m.app.view.order;

import android.view.View;

class GuaGuaKaNoOpClickListener implements View.OnClickListener {
    final GuaGuaKaItem item;

    GuaGuaKaNoOpClickListener(final GuaGuaKaItem guaGuaKaItem) {
        this.item = guaGuaKaItem;
    }

    @Override
    public void onClick(final View view) {
    }
}
