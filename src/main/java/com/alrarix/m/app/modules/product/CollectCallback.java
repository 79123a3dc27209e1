/*
 * Applies the response to a collect or cancel-collect request on the product detail fragment. On a
 * true result it sets the item's isCollected flag from the collect button's current selection,
 * shows the matching toast, and posts a collected or cancelled intent carrying the item id on the
 * EventBus. Whatever the outcome, onFinish asks the fragment to refresh its collect state.
 */
package com.alrarix.m.app.modules.product;

import android.content.Intent;

import com.frame.EventBus;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

class CollectCallback extends SimpleCallback {

    final ProductDetailFragment fragment;

    CollectCallback(ProductDetailFragment product) {
        this.fragment = product;
    }

    public void onCollectResult(Boolean result) {
        super.onResult(result);
        // A false result changes nothing, and neither does a missing productInfo.
        if (this.fragment.productInfo != null && result) {
            // The request toggles the current collect state
            boolean collected;
            // The new state is the opposite of the button's selection: an unselected button yields
            // collected = true.
            if (!this.fragment.collectButton.isSelected()) {
                collected = true;
            } else {
                collected = false;
            }
            this.fragment.productInfo.getCurrentItemInfo().isCollected = collected;
            int restId = collected ? R.string.collect_suc : R.string.cancel_collect_suc;
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(restId));

            Intent intent = collected ? new Intent("NotificationItemCollected") : new Intent("NotificationItemCancelCollected");
            intent.putExtra("itemId", this.fragment.productInfo.getCurrentItemInfo().itemId);
            EventBus.getInstance().post(intent);
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        // The error toast is shown before the special code is checked, so the already-collected
        // case also reports the error.
        this.fragment.showToastError(e);
        // Error 5038000 means the item is already collected
        if (e instanceof ApiException && ((ApiException) e).getErrorCode() == 5038000
                && this.fragment.productInfo != null && this.fragment.productInfo.getCurrentItemInfo() != null) {
            this.fragment.productInfo.getCurrentItemInfo().isCollected = true;
        }
    }

    @Override
    public void onResult(Object result) {
        onCollectResult((Boolean) result);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.fragment.updateCollectState();
    }
}
