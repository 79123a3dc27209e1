/*
 * Handles the order-confirmation request and copies its result into the fragment's state before
 * the fragment rebuilds its list. At the start of the request it hides the empty prompt and shows
 * loading. On success it reads the delivery address, the order render, the coupon and the fee data
 * from the result map into fragment fields, then calls buildItems. On error it shows a toast, and
 * shows the no-network prompt only if the list is empty. When the request finishes it hides
 * loading and ends the refresh.
 */
package com.alrarix.m.app.modules.order;

import android.text.TextUtils;

import com.frame.LoadingHelper;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.CouponInfo;
import com.alrarix.m.app.entity.OrderConfirmation;
import com.alrarix.m.app.entity.OrderFee;
import com.alrarix.m.app.entity.ReceiverAddress;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

import java.util.Map;

class ConfirmOrderCallback extends SimpleCallback {
    final ConfirmOrderFragment fragment;

    ConfirmOrderCallback(ConfirmOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onFinish();
        fragment.hideEmptyPrompt();
        LoadingHelper.showLoading(fragment);
    }

    @Override
    public void onError(Exception ex) {
        super.onError(ex);

        // The fragment may already be gone when the request returns, so the UI is touched only if
        // it is still alive.
        if (fragment.isAlive()) {
            AppUtils.showErrorToast(fragment.getActivity(), ex, ResourceUtil.getString(R.string.commont_requst_error));

            // If items are already shown, they stay on screen and only the toast appears; the
            // full-page retry prompt is used only when there is nothing to show.
            if (fragment.listItems.size() == 0) {
                fragment.showNoNetworkPrompt(ex,
                        ListenerWrappers.wrapClick(new OrderListHolderRefreshClickListener(this)));
            }
        }
    }

    @Override
    public void onResult(Object result) {

        handleResult((Map) result);
    }

    public void handleResult(Map map) {

        super.onResult(map);

        fragment.deliveryAddress = (ReceiverAddress) map.get("RecAddress");
        fragment.orderInfo = (OrderConfirmation) map.get("OrderRender");

        // A missing flag counts as false. If the flag is true but no CouponInfo is present, the
        // coupon chosen before is kept.
        Boolean ifExist = (Boolean) map.get("avilableCoupon");
        if (ifExist != null && ifExist) {
            CouponInfo couponInfo = (CouponInfo) map.get("CouponInfo");
            if (couponInfo != null) {
                fragment.coupon = couponInfo;
            }
        } else {
            fragment.coupon = null;
        }

        // 获取商品中用掉的积分
        OrderFee orderFee = (OrderFee) map.get("CalculateInfo");
        if (orderFee != null) {
            try {
                // The used points from the server replace integralToUse only while points are
                // enabled and the string is not empty. If parsing fails, the error is logged and
                // the old value stays.
                if (fragment.useIntegral) {
                    if (!TextUtils.isEmpty(StringUtil.nullToEmpty(orderFee.usedIntegral)))
                        fragment.integralToUse = Long.parseLong(orderFee.usedIntegral);
                }
            } catch (Throwable e) {
                DebugLog.logException(e);
            }
        }
        else {
            if (fragment.useIntegral) {
                // Without fee data, points in use are reset to zero, and only when points are
                // enabled.
                fragment.integralToUse = 0;
            }
        }

        // Runs last so the list is built from the address, order, coupon and points fields set
        // above.
        fragment.buildItems();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(fragment);
        fragment.completeRefresh();
    }

}
