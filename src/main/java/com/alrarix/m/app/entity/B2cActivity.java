/*
 * Describes one promotional activity on an item and defines string codes for its activity types.
 * After the base setValue runs, an Activity2 source also has its CardBonusRule list rebuilt as
 * PromotionRule2 objects, one per rule, in the same order.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.model.Activity2;
import com.alrarix.m.app.model.CardBonusRule;
import com.alrarix.m.app.base.FieldCopyEntity;
import java.util.ArrayList;
import java.util.List;

public class B2cActivity extends FieldCopyEntity {
	
	public static final String B2C_ACTIVITY_MIX_DISCOUNT = "MIX_DISCOUNT"; // 混合优惠
	public static final String B2C_ACTIVITY_DISCOUNT = "DISCOUNT"; // 折扣
	public static final String B2C_ACTIVITY_FLASH = "FLASH"; // 特卖
	public static final String B2C_ACTIVITY_GROUPON = "GROUPON"; // 团购
	public static final String B2C_ACTIVITY_REDUCE = "REDUCE"; // 直降
	public static final String B2C_ACTIVITY_POSTAGE_FREE = "POSTAGE_FREE"; // 特价包邮
	/**
	 * These are the values of activityType; ItemStock compares SECKILL ignoring case, so "seckill"
	 * also counts.
	 */
	public static final String B2C_ACTIVITY_SECKILL = "SECKILL"; // 秒杀
	public static final String B2C_ACTIVITY_NYRX = "NYRX";
	
    public long activityId;
    public String activityType;
    public String activityTitle;
    public String activityContent;
    public String h5ActivityLink;
    public String pcActivityLink;
    public String activityTypeDesc;
    public List<PromotionRule2> promotionRules;
    public List channelList;
    public List appList;
    
    @Override
    public void setValue(Object source) {
        super.setValue(source);
        if (source != null) {
        	if (source instanceof Activity2) {
        		Activity2 activity2 = (Activity2) source;
        		// The list is built fresh on each call but assigned only when the source list is
        		// non-null. A null rule list leaves promotionRules as it was, and an empty one
        		// gives an empty list.
        		List list2 = new ArrayList();
        		if (activity2.promotionRules != null) {
        			for (CardBonusRule rule : (List<CardBonusRule>)activity2.promotionRules) {
        				PromotionRule2 promotionRule2 = new PromotionRule2();
        				promotionRule2.setValue(rule);
        				list2.add(promotionRule2);
        			}
        			promotionRules = list2;
        		}
        	}
        }
    }
}
