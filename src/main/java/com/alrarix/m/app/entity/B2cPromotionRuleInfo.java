/*
 * Data-only holder for one promotion rule, with type taking one of the codes listed in its
 * comment.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;

public class B2cPromotionRuleInfo extends BaseSerialEntity {
	/*	
	 * 促销规则类型：
     * CARDBAG-礼包卡
     * BONUSES-赠品卡
     * REDUCE-立减优惠券
     * DISCOUNT-折扣优惠券
	 */
	public String type; 
	public long cardId;
	public String ruleDesc;
	public long cardBagId;
	public int limit;
	public long bonusesId;
	public int preferential;
}
