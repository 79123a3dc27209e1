/*
 * Routes clicks inside a followed-item cell by view id. The add-to-cart button fires the bound
 * item's click event and logs an analytics event. The arrival-notice text asks the cell to load
 * product details, and a click on the row itself is ignored.
 */
package com.alrarix.m.app.view.usercenter;

import android.view.View;

import com.alrarix.app.R;
import com.alrarix.m.app.base.Analytics;

class FollowCellClickListener implements View.OnClickListener {

    final FollowCell cell;

    FollowCellClickListener(FollowCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.root_item_view) {
            // clicking the item itself does nothing here

        } else if (viewId == R.id.cart_action_btn) {
            // Add to shop cart
            if (cell.boundItem != null && cell.boundItem.clickEvent != null) {
                cell.boundItem.clickEvent.onEvent(v);
                Analytics.logEvent("UCollectedAddShopCart");
            }

        } else if (viewId == R.id.notice_product_arrive_tv) {
            // Notice me when the product arrives
            cell.loadProductDetail();
        }
    }
}
