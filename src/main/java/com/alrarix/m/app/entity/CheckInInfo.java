/*
 * Plain check-in result: success flag, return code, amount and description.
 */
package com.alrarix.m.app.entity;

public class CheckInInfo {
    public boolean success;
    public int integralReturnCode;
    public long effectIntegralAmount;
    public String desc;
}
