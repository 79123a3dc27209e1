/*
 * Shows a day, hour, minute and second countdown for a spike item, either to its start or to its
 * end. onBind picks the target from the status SecondShopCellData.statusOf gives for the spikeTime
 * and sets the hint text. It then draws the countdown once and registers a periodic task under
 * this cell's own key. updateCountdown recomputes from the current time on each call and stops the
 * task when no model is found, and resetCell stops it and blanks the figures.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.CellModel;
import com.frame.ResourceUtil;
import com.frame.UITableViewCell;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.DateUtils2;
import com.alrarix.common.log2.PeriodicTaskManager;
import com.alrarix.common.log2.TaskCallback;

/**
 * 特卖时间控件
 * 
 */
public class CMSSpikeTimeCell extends UITableViewCell {

    private LinearLayout container;
    private TextView dayView;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private TextView dayHintView;
    private TextView remainHintView;
    private boolean ongoing; // 是否正在进行

    private TaskCallback timerListener = new SpikeTimeTickListener(CMSSpikeTimeCell.this);

    /**
     * Built from the context and cell hash codes, so register and unregister touch only this
     * cell's task.
     */
    private String timerKey;

    public CMSSpikeTimeCell(Context context) {
        super(context);
    }

    public CMSSpikeTimeCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CMSSpikeTimeCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private String formatTwoDigits(long l) {
        // Pads to two digits: 7 gives "07", 12 stays "12", and 100 or more keeps all its digits.
        return l < 10 ? "0" + Long.toString(l) : Long.toString(l);
    }

    /**
     * 刷新倒计时
     */
    final void updateCountdown() {
        // The model comes from getCellModel rather than a field, so each call uses whatever the
        // base class holds then.
        final SpikeTimeItem data = (SpikeTimeItem) getCellModel();
        if (data != null && data instanceof SpikeTimeItem) {
            long targetTime;
            if (ongoing) {
                targetTime = data.goods.endTime;
            } else {
                targetTime = data.goods.startTime;
            }
            // Target minus now, clamped at zero, so a passed deadline shows zeros rather than
            // negative values.
            targetTime -= AppUtils.getCurrentTime();
            if (targetTime < 0) {
                targetTime = 0;
            }

            // Index 0 fills the day field and 1 to 3 the hour, minute and second fields.
            int[] duration = DateUtils2.toDurationArray(targetTime);
            // With zero days the day field and its hint are removed from the layout rather than
            // showing 00.
            if (duration[0] == 0) {
                dayView.setVisibility(View.GONE);
                dayHintView.setVisibility(View.GONE);
            } else {
                dayView.setText(formatTwoDigits(duration[0]));
                dayHintView.setVisibility(View.VISIBLE);
                dayView.setVisibility(View.VISIBLE);
            }
            // Undoes the INVISIBLE state resetCell leaves.
            setTimeVisibility(true);
            hourView.setText(formatTwoDigits(duration[1]));
            minuteView.setText(formatTwoDigits(duration[2]));
            secondView.setText(formatTwoDigits(duration[3]));
        } else {
            // With no model there is nothing to count, so the task for this key is stopped.
            PeriodicTaskManager.getInstance().unregister(timerKey);
        }
    }

    private void setTimeVisibility(boolean b) {
        hourView.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        minuteView.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        secondView.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        this.container = (LinearLayout) inflateChild(inflater, R.layout.cms_spike_time_cell,
                container);
        timerKey = "cms_timer_" + getContext().hashCode() + "CMSSpikeTimeCell" + this.hashCode();
        dayView = (TextView) this.container.findViewById(R.id.cms_timer_bar_day);
        dayHintView = (TextView) this.container.findViewById(R.id.day_hint);
        hourView = (TextView) this.container.findViewById(R.id.cms_timer_bar_hour);
        minuteView = (TextView) this.container.findViewById(R.id.cms_timer_bar_min);
        secondView = (TextView) this.container.findViewById(R.id.cms_timer_bar_sec);
        remainHintView = (TextView) this.container.findViewById(R.id.remain_time_hint);
        return this.container;
    }

    @Override
    protected void onBind(CellModel cellModel, int position) {

        if (cellModel instanceof SpikeTimeItem) {
            final SpikeTimeItem data = (SpikeTimeItem) cellModel;
            int status = SecondShopCellData.statusOf(data.spikeTime, data.goods.startTime,
                    data.goods.endTime);
            // Any status other than 1 counts down to the end time; status 1 counts down to the
            // start.
            ongoing = true;

            if (status == 1) {
                ongoing = false;
            }

            remainHintView.setText(ResourceUtil
                    .getString(ongoing ? R.string.remain_to_end : R.string.remain_to_start));
            // Drawn once before registering, so the figures appear without waiting for the first
            // tick.
            updateCountdown();
            PeriodicTaskManager.getInstance().register(timerListener, timerKey);
        }
    }

    @Override
    protected void resetCell() {
        PeriodicTaskManager.getInstance().unregister(timerKey);
        dayHintView.setVisibility(View.GONE);
        dayView.setVisibility(View.GONE);
        // INVISIBLE keeps the hour, minute and second fields' space while blank, unlike the day
        // fields set to GONE.
        setTimeVisibility(false);
    }

}
