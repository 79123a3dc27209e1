/*
 * Click handler that requests a delivery refresh with the entity's current index, package code and
 * delivery info. It does the same as PackageRetryClickListener and PackageActionClickListener.
 */
package com.alrarix.m.app.view.order;

import android.view.View;

class PackageRefreshClickListener implements View.OnClickListener {
    final OrderDetailPackageItem item;
    final OrderDetailPackageEntity entity;

    PackageRefreshClickListener(final OrderDetailPackageItem packageItem, final OrderDetailPackageEntity packageEntity) {
        item = packageItem;
        entity = packageEntity;
    }

    @Override
    public void onClick(final View view) {
        if (this.entity.callback != null) {
            this.entity.callback.onDeliveryRefresh(this.entity.index, this.entity.packageCode, this.entity.deliveryInfo);
        }
    }
}
