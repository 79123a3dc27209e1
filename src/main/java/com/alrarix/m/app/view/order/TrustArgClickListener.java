/*
 * Click handler that flips the entity's checked flag, reports the new value, then syncs the
 * checkbox. Without an entity or a callback, the click changes nothing.
 */
package com.alrarix.m.app.view.order;

import android.view.View;

class TrustArgClickListener implements View.OnClickListener {
    final OrderTrustArgItem item;

    TrustArgClickListener(final OrderTrustArgItem trustItem) {
        item = trustItem;
    }

    @Override
    public void onClick(final View view) {
        if (item.entity != null && item.entity.checkedCallback != null) {
            item.entity.checked = !item.entity.checked;
            item.entity.checkedCallback.onCheckedChanged(item.entity.checked);
            item.checkBox.setChecked(item.entity.checked);
        }
    }
}
