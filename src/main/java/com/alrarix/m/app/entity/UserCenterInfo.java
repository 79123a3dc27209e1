/*
 * Holds a user's integral, check-in integral, coupon and follow counts, plus order badge counts.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class UserCenterInfo extends FieldCopyEntity{
	public long integralCount;
	public long checkInIntegral;
	public int couponCount;
	public long followCount;
	public OrderCounts orderBadgeInfo;
}
