/*
 * Long-press handler that offers to copy the scratch card's code. It does nothing when no card
 * info is loaded yet.
 */
package com.alrarix.m.app.view.order;

import android.view.View;

class GuaGuaKaCodeLongClickListener implements View.OnLongClickListener {
    final GuaGuaKaItem item;

    GuaGuaKaCodeLongClickListener(final GuaGuaKaItem guaGuaKaItem) {
        this.item = guaGuaKaItem;
    }

    @Override
    public boolean onLongClick(final View view) {
        if (item.guaGuaKaEntity != null && item.guaGuaKaEntity.cardInfo != null) {
            this.item.confirmCopy(this.item.guaGuaKaEntity.cardInfo.code);
        }
        // The long press is consumed even when nothing was offered.
        return true;
    }
}
