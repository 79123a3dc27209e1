/*
 * Relays scratch-card events from the card view to the entity's optional listener, and adds its
 * own work on completion and reset. Each relay is skipped when the item has no entity or the
 * entity has no listener.
 */
package com.alrarix.m.app.view.order;

import android.text.TextUtils;
import android.view.View;

import com.alrarix.m.app.biz.CouponBiz;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.view.common.ScratchListener;

class GuaGuaKaActionListener implements ScratchListener {
    final GuaGuaKaItem item;

    GuaGuaKaActionListener(final GuaGuaKaItem guaGuaKaItem) {
        this.item = guaGuaKaItem;
    }

    @Override
    public void onScratchStart() {
        if (item.guaGuaKaEntity != null && item.guaGuaKaEntity.actionListener != null) {
            item.guaGuaKaEntity.actionListener.onScratchStart();
        }
    }

    @Override
    public void onScratchProgress() {
        if (item.guaGuaKaEntity != null && item.guaGuaKaEntity.actionListener != null) {
            item.guaGuaKaEntity.actionListener.onScratchProgress();
        }
    }

    @Override
    public void onScratchComplete() {
        if (item.guaGuaKaEntity != null) {
            // Finishing a scratch requests coupon details with a fixed label string and the item's
            // share helper. This happens before the outer listener hears of the completion.
            CouponBiz.loadCouponDetail("\u8ba2\u5355\u522e\u522e\u4e50", item.shareHelper);
        }
        if (item.guaGuaKaEntity != null && item.guaGuaKaEntity.actionListener != null) {
            item.guaGuaKaEntity.actionListener.onScratchComplete();
        }
    }

    @Override
    public void onScratchReset() {
        if (item.guaGuaKaEntity != null) {
            // An empty text means there is no pending message, so the card is marked hidden and
            // removed from layout. Otherwise the text is shown once and cleared so it cannot
            // repeat, and the card is reset for another scratch.
            if (TextUtils.isEmpty(item.text)) {
                item.guaGuaKaEntity.hidden = true;
                item.guaGuaKaView.setVisibility(View.GONE);
            }
            else {
                AppUtils.showToast(item.getContext(), item.text);
                item.text = null;
                item.guaGuaKaEntity.hidden = false;
                item.guaGuaKaView.reset();
            }
        }
        if (item.guaGuaKaEntity != null && item.guaGuaKaEntity.actionListener != null) {
            item.guaGuaKaEntity.actionListener.onScratchReset();
        }
    }
}
