/*
 * Click handler that sends onDeliveryRefresh with the entity's index, code and delivery info as
 * they stand at click time. It does nothing when the entity has no callback.
 */
package com.alrarix.m.app.view.order;

import android.view.View;

class PackageRetryClickListener implements View.OnClickListener {
    final OrderDetailPackageItem item;
    final OrderDetailPackageEntity entity;

    PackageRetryClickListener(final OrderDetailPackageItem packageItem, final OrderDetailPackageEntity packageEntity) {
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
