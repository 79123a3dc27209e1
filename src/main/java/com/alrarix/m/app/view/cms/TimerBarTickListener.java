/*
 * Periodic callback that shows the time left until the bound banner's end time as day, hour,
 * minute and second texts. It unregisters its timer once the cell has no model.
 */
package com.alrarix.m.app.view.cms;

import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.DateUtils2;
import com.alrarix.common.log2.PeriodicTaskManager;
import com.alrarix.common.log2.TaskCallback;

class TimerBarTickListener implements TaskCallback {

    final CMSTimerBarCell cell;

    TimerBarTickListener(CMSTimerBarCell cell) {
        this.cell = cell;
    }

    @Override
    public void onTick(String callbackTag) {
        TimerBarItem m = (TimerBarItem) cell.getCellModel();
        if (m == null) {
            PeriodicTaskManager.getInstance().unregister(cell.timerKey);
            return;
        }

        // Clamped so a passed end time shows a zero span instead of a negative one.
        long delta = m.goods.endTime - AppUtils.getCurrentTime();
        if (delta < 0) {
            delta = 0;
        }

        // Indexes 0 to 3 are written to the day, hour, minute and second texts in that order.
        int[] timeData = DateUtils2.toDurationArray(delta);
        cell.dayText.setText(cell.padNumber(timeData[0]));
        cell.hourText.setText(cell.padNumber(timeData[1]));
        cell.minText.setText(cell.padNumber(timeData[2]));
        cell.secText.setText(cell.padNumber(timeData[3]));
    }

}
