/*
 * Click handler that reports a goods entry in a package through onPackageAction. The position,
 * package code and goods are captured when the listener is built. The entity is consulted only for
 * its callback, and a null callback makes the click a no-op.
 */
package com.alrarix.m.app.view.order;

import android.view.View;

import com.alrarix.m.app.entity.OrderGoods;

class PackageItemClickListener implements View.OnClickListener {
    final OrderDetailPackageItem item;
    final OrderDetailPackageEntity entity;
    final int position;
    final String packageCode;
    final OrderGoods packageInfo;

    PackageItemClickListener(final OrderDetailPackageItem packageItem, final OrderDetailPackageEntity packageEntity, final int order, final String lgsNo, final OrderGoods pkg) {
        this.item = packageItem;
        this.entity = packageEntity;
        this.position = order;
        this.packageCode = lgsNo;
        this.packageInfo = pkg;
    }

    @Override
    public void onClick(final View view) {
        if (this.entity.callback != null) {
            this.entity.callback.onPackageAction(this.position, this.packageCode, this.packageInfo);
        }
    }
}
