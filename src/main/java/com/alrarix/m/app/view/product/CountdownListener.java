/*
 * Periodic tick callback that drives a ProductPriceView's countdown. Each tick uses
 * server-adjusted time to count down to the product's start before the entity's start time, and to
 * its end afterwards. It notifies the view's listener once on the switch from waiting to running.
 * It unregisters the view's task after the end time, or when the view has lost its context.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.utils.api.ApiClient;
import com.alrarix.common.log2.PeriodicTaskManager;
import com.alrarix.common.log2.TaskCallback;
import com.alrarix.m.app.utils.AppUtils;

class CountdownListener implements TaskCallback {
    /*default*/ final ProductPriceView priceView;
    /*default*/ final ProductPriceEntity entity;

    CountdownListener(ProductPriceView priceView, ProductPriceEntity entity) {
        this.priceView = priceView;
        this.entity = entity;
    }

    @Override
    public void onTick(String sessionKey) {

        if (priceView.getContext() == null) {
            PeriodicTaskManager.getInstance().unregister(priceView.sessionKey);
            return;
        }

        // Local clock shifted by the API client's offset, to approximate server time.
        long serverTime = System.currentTimeMillis() + ApiClient.getInstance().getTimeOffset();
        //是否是第一次启动（即还没到开始时间）
        boolean isFirstTime = (serverTime < entity.startTime);
        //显示的倒计时
        long countdown = isFirstTime ? priceView.product.startTime - serverTime : priceView.product.endTime - serverTime;
        int curState = isFirstTime ? 1 : 2;
        priceView.updateCountdown(countdown, curState);

        // pendingState holds the previous tick's state, so the switch callback fires only on a
        // transition from 1 to 2.
        if (priceView.pendingState == 1 && curState == 2 && priceView.timeRemainZeroListener != null) {
            priceView.timeRemainZeroListener.onCountdownSwitched();
        }
        priceView.pendingState = curState;

        //当前时间比预计结束时间大, 就去除定时器
        if (serverTime > entity.endTime) {
            if (priceView.timeRemainZeroListener != null)
                priceView.timeRemainZeroListener.onCountdownEnded();
            PeriodicTaskManager.getInstance().unregister(priceView.sessionKey);
        }

    }
}
