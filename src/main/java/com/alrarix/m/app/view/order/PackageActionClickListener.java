/*
 * Click handler that asks the entity's callback for a delivery refresh. It reads index, code and
 * delivery info from the entity at click time, so later entity changes are seen.
 */
package com.alrarix.m.app.view.order;

import android.view.View;

class PackageActionClickListener implements View.OnClickListener {
    final OrderDetailPackageItem item;
    final OrderDetailPackageEntity entity;

    PackageActionClickListener(final OrderDetailPackageItem packageItem, final OrderDetailPackageEntity packageEntity) {
        item = packageItem;
        entity = packageEntity;
    }

    @Override
    public void onClick(final View view) {
        if (entity.callback != null) {
            entity.callback.onDeliveryRefresh(this.entity.index, this.entity.packageCode, this.entity.deliveryInfo);
        }
    }
}
