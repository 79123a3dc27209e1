/*
 * Data for one sale day: date range strings, a description and its HourLine list.
 */
package com.alrarix.m.app.view.cms;

import java.util.List;

// 特卖每一天的时间对象
public class DayLine {

    public String startDate;

    public String endDate;

    public String frontDesc;

    public List hourLines;

}
