/*
 * Promotion activity data filled through setValue. The base class copies the common fields, and
 * then each API promotion rule is converted into a B2cPromotionRuleInfo. The constants name the
 * activityType codes listed in the comment above them.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_B2CMALL_ActivityInfo;
import com.alrarix.m.app.client.api.resp.Api_B2CMALL_PromotionRule;

import java.util.ArrayList;
import java.util.List;

public class B2cActivityInfo extends BaseSerialEntity {
	/*
	 * 促销活动类型:
	 * ITEM-商品活动卡
     * BATCH-批量促销
     * REDUCE-满减
     * DISCOUNT-全场折扣
     * FLASH-秒杀
	 */
	public static final String B2C_ACTIVITY_FLASH = "FLASH"; // 秒杀
	/**
	 * Compared against activityType, which holds one of the codes listed in the comment above.
	 */
	public static final String B2C_ACTIVITY_REDUCE = "REDUCE"; // 满减
	public static final String B2C_ACTIVITY_DISCOUNT = "DISCOUNT"; // 全场折扣
	
	public long activityId;
	public String activityType;
	public String activityTypeDesc;
	public String activityTitle;//显示用，比如"限时限量购"
	public String activityContent;
	
	public String pcActivityLink; // 跳转到网页PC版活动页
	public String h5ActivityLink; // 跳转到网页H5活动页
	public List<String> appList; // 支持的客户端类型列表
	public List<String> channelList; // 渠道信息列表
	public List<B2cPromotionRuleInfo> promotionRules;
	
	public B2cActivityInfo() {
	}
	
	@Override
	public void setValue(Object object) {
		super.setValue(object);
		if (object != null) {
			if (object instanceof Api_B2CMALL_ActivityInfo) {
				Api_B2CMALL_ActivityInfo apiObject = (Api_B2CMALL_ActivityInfo) object;
				// The new list is assigned only when the API list is non-null, so otherwise
				// promotionRules keeps whatever value it held before.
				List<B2cPromotionRuleInfo> rules = new ArrayList<B2cPromotionRuleInfo>();
				if (apiObject.promotionRules != null) {
					for (Api_B2CMALL_PromotionRule apiPromotionRule : apiObject.promotionRules) {
						B2cPromotionRuleInfo info = new B2cPromotionRuleInfo();
						// Each rule converts itself, and the API order is kept.
						info.setValue(apiPromotionRule);
						rules.add(info);
					}
					promotionRules = rules;
				}
			}
		}
	}
}
