/*
 * Mutable holder filled by DateUtils2.toDurationParts with a duration split from days down to
 * milliseconds.
 */
package com.alrarix.m.app.utils;

public final class TimeParts
{

    public TimeParts()
    {
    }

    public long days;
    public long hours;
    public long minutes;
    public long seconds;
    public long millis;
}
