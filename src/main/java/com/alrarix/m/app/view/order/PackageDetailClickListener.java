/*
 * Click handler that reports a delivery action for one package. It uses the position, code and
 * delivery captured at construction, so later changes to the entity's fields do not affect it.
 * Only callback is read from the entity at click time, and a null callback makes the click a
 * no-op.
 */
package com.alrarix.m.app.view.order;

import android.view.View;

import com.alrarix.m.app.entity.OrderPackage;

class PackageDetailClickListener implements View.OnClickListener {
    final OrderDetailPackageItem item;
    final OrderDetailPackageEntity entity;
    final int position;
    final String packageCode;
    final OrderPackage deliveryInfo;

    PackageDetailClickListener(final OrderDetailPackageItem packageItem, final OrderDetailPackageEntity packageEntity, final int order, final String lgsNo, final OrderPackage delivery) {
        this.item = packageItem;
        this.entity = packageEntity;
        this.position = order;
        this.packageCode = lgsNo;
        this.deliveryInfo = delivery;
    }

    @Override
    public void onClick(final View view) {
        if (this.entity.callback != null) {
            this.entity.callback.onDeliveryAction(this.position, this.packageCode, this.deliveryInfo);
        }
    }
}
