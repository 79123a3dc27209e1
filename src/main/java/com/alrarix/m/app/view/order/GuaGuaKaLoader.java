/*
 * Handles the result of loading a scratch card's prize. It stores the coupon and the bag on the
 * entity, shows the coupon panel or else the gift panel, and schedules the card to hide two
 * seconds later. On failure it stores an error message in the item's text, which
 * GuaGuaKaActionListener shows as a toast at the next scratch reset.
 */
package com.alrarix.m.app.view.order;

import com.frame.ResourceUtil;
import com.alrarix.common.log2.TaskExecutor;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.BagAndCardInfo;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.TextFormatUtils;

class GuaGuaKaLoader extends SimpleCallback<BagAndCardInfo> {
    final GuaGuaKaItem item;

    GuaGuaKaLoader(final GuaGuaKaItem guaGuaKaItem) {
        this.item = guaGuaKaItem;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResult(final BagAndCardInfo coupon) {
        super.onResult(coupon);
        boolean panelShown;
        if (item.guaGuaKaEntity != null) {
            item.guaGuaKaEntity.cardInfo = coupon.cardInfo;
            item.guaGuaKaEntity.bagInfo = coupon.bagInfo;
            // Clearing the text means a successful load leaves no stale error message for the
            // reset handler.
            item.text = null;
            // The coupon takes precedence over the bag when both are present. With neither, no
            // panel shows and no hide is scheduled.
            if (this.item.guaGuaKaEntity.cardInfo != null) {
                panelShown = true;
                this.item.showCouponPanel(this.item.guaGuaKaEntity.cardInfo);
            }
            else if (this.item.guaGuaKaEntity.bagInfo != null) {
                panelShown = true;
                this.item.showGiftPanel(this.item.guaGuaKaEntity.bagInfo);
            }
            else {
                panelShown = false;
            }
            if (panelShown) {
                // The delay is 2000 ms on the main executor, so the panel stays visible for two
                // seconds before GuaGuaKaHideTask removes the card.
                TaskExecutor.getMainInstance().executeDelayed(new GuaGuaKaHideTask(this), 2000L);
            }
        }
    }

    @Override
    public void onError(final Exception ex) {
        super.onError(ex);
        if (item.guaGuaKaEntity != null) {
            item.text = TextFormatUtils.resolveErrorMessage(ex, item.getContext(), ResourceUtil.getString(R.string.request_data_error));
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
