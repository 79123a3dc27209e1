/*
 * Model for a second-shop timeline cell. load flattens a group of day timelines into DayLine and
 * HourLine objects, stamps the current time, picks the day and hour slot containing it, and fills
 * each hour's state text. statusOf maps a time against a start and end to 0 for selling, 1 for not
 * started or 2 for over, and getStatusText turns that into a localized label using currentTime.
 * The find methods read currentDate and currentDayLine, so setCurrentTime and the day lookup must
 * run before the hour lookup.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;

import com.frame.ResourceUtil;
import com.frame.UITableViewCell;
import com.alrarix.app.R;
import com.alrarix.m.app.base.StyledCell;
import com.alrarix.m.app.entity.CmsItem;
import com.alrarix.m.app.entity.DayTimeline;
import com.alrarix.m.app.entity.FloorDataGroup;
import com.alrarix.m.app.entity.HourTimeline;
import com.alrarix.m.app.entity.ProductItem;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.DateUtils2;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SecondShopCellData extends StyledCell {

    public SecondShopChangeListener listener;
    
    public List dayLines; // 每日时间线
    public DayLine currentDayLine;
    public HourLine currentHourLine;
    
    /**
     * Formatted form of currentTime; the find methods compare it against the day and hour strings.
     */
    public String currentDate; // 当前日期
    public long currentTime; // 当前时间
    
    public SecondShopCellData() {
        currentDate = "";
        currentTime = 0;
        this.styleEnabled = true;
    }
    
    
    /**
     * A zero in any argument counts as not started. The start is exclusive and the end inclusive
     * for selling. With start 100 and end 200, time 100 gives 1, times 150 and 200 give 0, and 201
     * gives 2.
     */
    public static int statusOf(long curTime, long startTime, long endTime) {
        if (curTime == 0 || startTime == 0 || endTime == 0) {
            return 1;
        }

        if (curTime <= startTime) {
            return 1;
        }

        if (curTime > endTime) {
            return 2;
        }
        return 0;
    }

    /**
     * True unless the span is over, so a span that has not started also counts.
     */
    public static boolean isActiveAt(long curTime, long startTime, long endTime) {
        int status = statusOf(curTime, startTime, endTime);
        return status == 0 || status == 1;
    }
    
    @Override
    protected UITableViewCell createCell(Context mContext) {
        CMSSecondShopCell cell = new CMSSecondShopCell(mContext);
        return cell;
    }

    /**
     * @param startText 开始时间
     * @param endText 结束时间
     * @return 特卖场的状态文本
     */
    public String getStatusText(long startText, long endText) {
        // Status 0 keeps this default selling label.
        int stateResId = R.string.shoping_ing;

        switch (statusOf(currentTime, startText, endText)) {
            case 1:
                stateResId = R.string.will_begin;
                break;
            case 2:
                stateResId = R.string.has_over;
                break;
        }

        return ResourceUtil.getString(stateResId);
    }

    /**
     * @param time 指定时间，不大于 0 时取当前时间
     */
    public void setCurrentTime(long time) {
        // Zero or a negative value means the device clock from AppUtils is used.
        if (time <= 0) {
            time = AppUtils.getCurrentTime();
        }

        // currentDate and currentTime are updated together so the string lookups and getStatusText
        // agree.
        currentDate = DateUtils2.formatCompactDateTime(new Date(time));
        this.currentTime = time;
    }

    @SuppressWarnings("unchecked")
	public void load(FloorDataGroup group, SecondShopChangeListener listener) {
        // Each call starts a fresh list, replacing any earlier days.
        this.dayLines = new ArrayList();
        this.listener = listener;
        setCurrentTime(-1);

        // 只保留日、小时两个层级
        for (CmsItem item : (List<CmsItem>) group.datas) {
            // Each item must be a DayTimeline; any other type throws ClassCastException out of
            // load.
            DayTimeline data = (DayTimeline) item;
            DayLine dayItem = new DayLine();
            dayItem.startDate = data.dayLineStart;
            dayItem.endDate = data.dayLineEnd;
            dayItem.frontDesc = data.dayLineFrontDesc;

            List hourItems = new ArrayList();
            for (int i = 0; i < data.itemGroupByHours.size(); i++) {
                HourTimeline dayTimeline = (HourTimeline) data.itemGroupByHours.get(i);

                HourLine hourItem = new HourLine();
                hourItem.frontDesc = dayTimeline.hourLineFrontDesc;
                hourItem.endTime = dayTimeline.hourLineEnd;
                hourItem.startTime = dayTimeline.hourLineStart;
                // The product list is shared with the HourTimeline by reference, not copied.
                hourItem.items = dayTimeline.items;

                hourItems.add(hourItem);
            }

            dayItem.hourLines = hourItems;
            this.dayLines.add(dayItem);
        }

        // With no days, the current day and hour keep their previous values.
        if (!this.dayLines.isEmpty()) {
            // The day lookup must come first because findCurrentHourLine searches currentDayLine.
            // Its fallback to the first day keeps currentDayLine non-null here.
            currentDayLine = findCurrentDayLine();
            currentHourLine = findCurrentHourLine();

            // Only the current day's hours get state texts.
            updateItemStates(currentDayLine.hourLines);
        }
    }

    /**
     * Each hour's state comes from its first product's start and end. An hour with no products
     * passes zeros and so reads as not started.
     */
    public void updateItemStates(List hourLines) {
        if (hourLines != null) {
            for (int i = 0; i < hourLines.size(); i++) {
                HourLine hourItem = (HourLine) hourLines.get(i);
                ProductItem product = null;
                if (hourItem.items != null && !hourItem.items.isEmpty()) {
                    product = (ProductItem) hourItem.items.get(0);
                }
                hourItem.stateText = getStatusText(product == null ? 0
                        : product.startTime, product == null ? 0
                        : product.endTime);
            }
        }
    }
    
    /**
     * Returns the first day whose range [startDate, endDate) contains currentDate under
     * String.compareTo, or the first day when none matches. This orders by time only if both
     * strings share one fixed-width format.
     */
    public DayLine findCurrentDayLine() {
        DayLine goalItem = null;
        if (dayLines == null) {
            return null;
        }

        for (Iterator i = dayLines.iterator(); i.hasNext(); ) {
            DayLine eachItem = (DayLine) i.next();
            if (currentDate.compareTo(eachItem.startDate) >= 0
                    && currentDate.compareTo(eachItem.endDate) < 0) {
                goalItem = eachItem;
                break;
            }
        }

        if (goalItem == null && !dayLines.isEmpty()) {
            goalItem = (DayLine) dayLines.get(0);
        }

        return goalItem;
    }

    /**
     * Runs the same half-open search over the current day's hour lines using startTime and
     * endTime, falling back to the first hour. Returns null when there is no current day or hour
     * list.
     */
    public HourLine findCurrentHourLine() {
        HourLine goalItem = null;

        if (currentDayLine == null || currentDayLine.hourLines == null) {
            return null;
        }

        List hourLineItems = currentDayLine.hourLines;

        if (hourLineItems == null) {
            return null;
        }

        for (Iterator j = hourLineItems.iterator(); j.hasNext(); ) {
            HourLine eachHourItem = (HourLine) j.next();
            if (currentDate.compareTo(eachHourItem.startTime) >= 0
                    && currentDate.compareTo(eachHourItem.endTime) < 0) {
                goalItem = eachHourItem;
                break;
            }
        }

        if (goalItem == null && !hourLineItems.isEmpty()) {
            goalItem = (HourLine) hourLineItems.get(0);
        }

        return goalItem;
    }

}
