/*
 * Periodic callback for a second-shop cell. On each tick it reads the current hour's first
 * product, and when the cell reports a status change it restamps the model's time and re-renders
 * the current day. It unregisters itself once the cell has no model.
 */
package com.alrarix.m.app.view.cms;

import com.alrarix.m.app.entity.ProductItem;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.common.log2.PeriodicTaskManager;
import com.alrarix.common.log2.TaskCallback;

import java.sql.Date;

// 定时检查二次特卖场的售卖状态，状态变化时刷新单元格显示
class SecondShopTimerListener implements TaskCallback {

    final CMSSecondShopCell cell;

    SecondShopTimerListener(CMSSecondShopCell cell) {
        this.cell = cell;
    }

    @Override
    public void onTick(String callbackTag) {
        SecondShopCellData cellModel = (SecondShopCellData) cell.getCellModel();

        // Without a model the timer is stopped through the cell's timerKey, so later ticks do no
        // work.
        if (cellModel == null) {
            PeriodicTaskManager.getInstance().unregister(cell.timerKey);
            return;
        }

        long currentClientTime = AppUtils.getCurrentTime();
        Date currentDate = new Date(currentClientTime);
        long currentTime = currentDate.getTime();

        // With no current hour or no products there is nothing to compare, and the timer keeps
        // running.
        if (cellModel.currentHourLine == null ||
                cellModel.currentHourLine.items == null ||
                cellModel.currentHourLine.items.isEmpty()) {
            return;
        }

        ProductItem mCurrentHourProduct = (ProductItem) cellModel.currentHourLine.items.get(0);

        // The cell receives the new clock time, the model's last stamped time and the product's
        // span.
        if (cell.isStatusChanged(currentTime, cellModel.currentTime, mCurrentHourProduct.startTime, mCurrentHourProduct.endTime)) {
            cell.data.setCurrentTime(currentTime);
            cell.applyShopItem(cell.data.currentDayLine);
        }
    }
}
