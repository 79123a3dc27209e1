/*
 * One logistics tracking event, with its time kept as milliseconds since the epoch.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;

import java.util.Date;

public class LogisticsNode extends BaseSerialEntity{

    public long eventTime;
    public String orderId;
    public String mailNo;
    public String remark;
    public String position;
    public String carrierCode;

    private Date eventAt;

    /**
     * Builds the Date on first call and caches it, so later changes to eventTime are not
     * reflected.
     */
    public Date getEventAt() {
        if(eventAt != null) return eventAt;
        eventAt = new Date(eventTime);
        return eventAt;
    }
}
