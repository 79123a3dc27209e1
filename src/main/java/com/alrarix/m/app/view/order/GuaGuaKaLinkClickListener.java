/*
 * Click handler that opens the card's custom URL. It acts only when a card is loaded and its URL
 * is non-empty.
 */
package com.alrarix.m.app.view.order;

import android.text.TextUtils;
import android.view.View;

import com.alrarix.m.app.navigation.Navigator;

class GuaGuaKaLinkClickListener implements View.OnClickListener {
    final GuaGuaKaItem item;

    GuaGuaKaLinkClickListener(final GuaGuaKaItem guaGuaKaItem) {
        this.item = guaGuaKaItem;
    }

    @Override
    public void onClick(final View view) {
        if (item.guaGuaKaEntity != null && item.guaGuaKaEntity.cardInfo != null && !TextUtils.isEmpty(item.guaGuaKaEntity.cardInfo.customUrl)) {
            Navigator.getInstance();
            // The stored URL goes through the static resolveUrl first, and open then receives it
            // with the clicked view's context.
            final String resolveUrl = Navigator.resolveUrl(item.guaGuaKaEntity.cardInfo.customUrl);
            Navigator.getInstance().open(view.getContext(), resolveUrl);
        }
    }
}
