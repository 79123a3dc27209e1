/*
 * Carries a success flag with an accompanying message.
 */
package com.alrarix.m.app.base;

public class StatusInfo
{
    public boolean success;

    public String message;
}
