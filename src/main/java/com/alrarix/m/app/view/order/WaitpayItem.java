/*
 * Shows a pay-before countdown for an order. setEntity computes the remaining time from the
 * deadline and the server offset, then registers a periodic tick under the entity's timer tag.
 * Each tick subtracts a second and calls refreshCountdown, which redraws the remaining time. Once
 * under one second, it instead stops the timer, shows the timeout text and notifies the callback
 * once. resetDividerMargin also unregisters the timer under the current tag.
 */
package com.alrarix.m.app.view.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.frame.TextBuilder;
import com.alrarix.common.log2.PeriodicTaskManager;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.utils.DateUtils2;
import com.alrarix.m.app.utils.TimeParts;
import com.alrarix.m.app.utils.api.ApiClient;

public class WaitpayItem extends BaseListItem {

    View rootView;
    TextView remainTimeView;
    private WaitpayTimeoutCallback timeoutCallback;
    private String timerTag;
    long remainMillis;
    private String orderNo;

    public WaitpayItem(Context context) {
        super(context);
    }

    final void refreshCountdown() {
        // Anything under one second counts as expired, matching the check in setEntity.
        if (this.remainMillis < 1000L) {
            PeriodicTaskManager.getInstance().unregister(timerTag);
            this.remainTimeView.setText(ResourceUtil.getString(R.string.order_pay_timeout));
            if (this.timeoutCallback != null) {
                this.timeoutCallback.onOrderTimeout(orderNo);
                // The callback is cleared after the first timeout notice, so later ticks cannot
                // repeat it.
                this.timeoutCallback = null;
            }
        }
        else {
            TimeParts timeParts = DateUtils2.toDurationParts(this.remainMillis);
            TextBuilder builder = new TextBuilder();
            builder.append(ResourceUtil.getString(R.string.remain_pre), R.color.red_gray_color);
            // Zero parts are skipped: 0 days, 2 hours, 0 minutes, 5 seconds shows only the hours
            // and seconds between the prefix and the tip.
            if (timeParts.days > 0) {
                builder.append(Long.toString(timeParts.days) + ResourceUtil.getString(R.string.day));
            }
            if (timeParts.hours > 0) {
                builder.append(Long.toString(timeParts.hours) + ResourceUtil.getString(R.string.hour));
            }
            if (timeParts.minutes > 0) {
                builder.append(Long.toString(timeParts.minutes) + ResourceUtil.getString(R.string.minute));
            }
            if (timeParts.seconds > 0) {
                builder.append(Long.toString(timeParts.seconds) + ResourceUtil.getString(R.string.seconds));
            }
            builder.append(ResourceUtil.getString(R.string.order_waitpay_tip), R.color.red_gray_color);
            this.remainTimeView.setText(builder.build());
        }
    }

    @Override
    public void initItemViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.order_waitpay_cell_item, this);
        remainTimeView = (TextView)rootView.findViewById(R.id.remain_time_tv);
    }

    @Override
    public void resetDividerMargin() {
        super.resetDividerMargin();
        // Unregistering this row's tag stops the tick listener from updating this view.
        PeriodicTaskManager.getInstance().unregister(timerTag);
    }

    @Override
    public void setEntity(ItemSpec data) {
        super.setEntity(data);
        if (data instanceof WaitpayEntity) {
            WaitpayEntity waitpayEntity = (WaitpayEntity)data;

            timerTag = waitpayEntity.timerTag;
            orderNo = waitpayEntity.orderNo;
            timeoutCallback = waitpayEntity.timeoutCallback;

            long serverTimeOffset = ApiClient.getInstance().getTimeOffset();
            // The offset is subtracted from the deadline: deadline 100000, offset 2000 and now
            // 90000 give 8000 ms, so ticks start.
            remainMillis = waitpayEntity.deadlineMillis - serverTimeOffset - System.currentTimeMillis();
            if (remainMillis < 1000L) {
                // An entity that has already expired never registers the timer and never calls the
                // timeout callback.
                this.remainTimeView.setText(ResourceUtil.getString(R.string.order_pay_timeout));
            }
            else {
                PeriodicTaskManager.getInstance().register(new WaitpayTickListener(this), timerTag);
            }
        }
    }
}
