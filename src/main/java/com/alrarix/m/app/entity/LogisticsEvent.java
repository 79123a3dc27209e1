/*
 * Logistics tracking event that turns its eventTime milliseconds into a Date lazily and caches it
 * after the first request.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

import java.util.Date;

public class LogisticsEvent extends FieldCopyEntity {

    public String mailNo;
    public String carrierCode;
    public long eventTime;
    public String position;
    public String remark;
    public String orderId;

    private Date eventDate;

    public Date getEventAt() {
        // The Date is built from eventTime on the first call and reused afterwards, so a later
        // change to eventTime does not show up here.
        return (this.eventDate != null)? this.eventDate : (this.eventDate = new Date(eventTime));
    }
}
