/*
 * Static helpers that format dates with fixed patterns, parse two date-time layouts to epoch
 * milliseconds, split millisecond durations into day, hour, minute and second parts, and render a
 * past date as relative text. Each call builds its own SimpleDateFormat, so no formatter object is
 * shared between calls or threads. formatDate, formatDateMinute, formatDateTime and
 * formatCompactDateTime use the current time when given null, while formatRelativeTime returns
 * null.
 */
package com.alrarix.m.app.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils2
{

    public DateUtils2()
    {
    }

    /**
     * Whole days from date to date1, truncated toward zero. 0x5265c00 is 86,400,000, the same
     * value toDurationArray builds as 24 × 60 × 60 × 1000, so 36 hours gives 1 and a date1 earlier
     * than date gives a negative count; a null argument gives 0.
     */
    public static int daysBetween(Date date, Date date1)
    {
        if(date != null && date1 != null)
        {
            long l = date1.getTime() - date.getTime();
            return (int)(l / 0x5265c00L);
        } else
        {
            return 0;
        }
    }

    /**
     * Returns epoch milliseconds read in the default time zone, choosing the slash layout when the
     * string contains a slash and the dash layout otherwise; empty input or text that fails to
     * parse yields 0.
     */
    public static long parseDateTime(String s)
    {
        long l = 0L;
        if(!TextUtils.isEmpty(s))
        {
            SimpleDateFormat simpledateformat = s.contains("/") ? new SimpleDateFormat("yyyy/MM/dd HH:mm:ss") : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try
            {
                l = simpledateformat.parse(s).getTime();
            }
            catch(ParseException parseexception)
            {
                parseexception.printStackTrace();
            }
        }
        return l;
    }

    public static String formatCompactDateTime(Date date)
    {
        if(date == null)
            date = new Date();
        return (new SimpleDateFormat("yyyyMMddHHmmss")).format(date);
    }

    /**
     * Splits a millisecond count into days, hours, minutes and seconds and drops leftover
     * milliseconds, so 90,061,000 gives 1, 1, 1, 1.
     */
    public static int[] toDurationArray(long l)
    {
        int ai[] = new int[4];
        long l1 = 1000L * 60L;
        long l2 = 60L * l1;
        long l3 = 24L * l2;
        ai[0] = (int)(l / l3);
        ai[1] = (int)((l % l3) / l2);
        ai[2] = (int)((l % l2) / l1);
        ai[3] = (int)((l % l1) / 1000L);
        return ai;
    }

    /**
     * Same split as toDurationArray but keeps each part as a long and also fills millis, so
     * 90,061,500 gives 1 day, 1 hour, 1 minute, 1 second and 500 ms.
     */
    public static TimeParts toDurationParts(long l)
    {
        TimeParts timeparts = new TimeParts();
        long l1 = 1000L * 60L;
        long l2 = 60L * l1;
        long l3 = 24L * l2;
        timeparts.days = l / l3;
        timeparts.hours = (l % l3) / l2;
        timeparts.minutes = (l % l2) / l1;
        timeparts.seconds = (l % l1) / 1000L;
        timeparts.millis = l % 1000L;
        return timeparts;
    }

    public static String formatDateTime(Date date)
    {
        if(date == null)
            date = new Date();
        return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(date);
    }

    public static String formatDateMinute(Date date)
    {
        if(date == null)
            date = new Date();
        return (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(date);
    }

    public static String formatDate(Date date)
    {
        if(date == null)
            date = new Date();
        return (new SimpleDateFormat("yyyy-MM-dd")).format(date);
    }

    public static String formatRelativeTime(Date date)
    {
        Date date1 = new Date();
        String s;
        if(date == null)
        {
            s = null;
        } else
        {
            long l = date1.getTime() - date.getTime();
            // Each count is truncated, so a gap of 150,000 ms gives 2 minutes.
            long l1 = (l / 1000L) / 60L;
            long l2 = ((l / 60L) / 60L) / 1000L;
            long l3 = (((l / 1000L) / 60L) / 60L) / 24L;
            // The first threshold the gap falls under picks the text: under 10 s a fixed text,
            // under a minute a seconds count, under an hour minutes, under 0x5265c00 (86,400,000
            // ms) hours, under 0x240c8400 (604,800,000 ms, seven times that) days, each with a
            // fixed suffix. A date in the future gives a negative gap and lands in the first case.
            if(l < 10000L)
                s = "\u521A\u521A";
            else
            if(l < 60000L)
                s = (new StringBuilder(String.valueOf(l / 1000L))).append("\u79D2\u524D").toString();
            else
            if(l < 3600000L)
                s = (new StringBuilder(String.valueOf(l1))).append("\u5206\u949F\u524D").toString();
            else
            if(l < 0x5265c00L)
                s = (new StringBuilder(String.valueOf(l2))).append("\u5C0F\u65F6\u524D").toString();
            else
            if(l < 0x240c8400L)
            {
                long l4 = l3;
                s = (new StringBuilder(String.valueOf(l4))).append("\u5929\u524D").toString();
            } else
            {
                // Seven days or more falls back to a plain date, formatted in the fixed GMT+08:00
                // zone rather than the default zone the other formatters use.
                SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
                simpledateformat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                s = simpledateformat.format(date);
            }
        }
        return s;
    }
}
