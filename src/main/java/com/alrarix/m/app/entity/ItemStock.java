/*
 * Holds an item's prices, stock counts, purchase limits and seckill timing, filled from one of
 * three sources: ItemSaleInfo, a ValueList of Activity2 entries, or SkuStock. Each source fills a
 * different subset of fields. getStock and getMaxBuyCount read soldOut, isPromotion and the stock
 * fields. They use activity stock while a promotion runs and item stock otherwise.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.model.Activity2;
import com.alrarix.m.app.model.ItemSaleInfo;
import com.alrarix.m.app.model.SkuStock;
import com.alrarix.m.app.model.ValueList;
import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.utils.TextFormatUtils;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

public class ItemStock extends FieldCopyEntity {
	public long itemId;
	public int stock; //库存
	public int currentStock;//商品当前库存
	public int maxBuyCount;//最大购买数
	public int limitBuy; //商品每人限购数量
	
	public long sellingPrice;//现价
	public BigDecimal secKillPrice;//秒杀价格
	public BigDecimal localSellingPrice; //现价
	public long originPrice;//原价
	public long referencePrice;//参考价

	@Deprecated
	public BigDecimal sellingPriceDecimal;
	@Deprecated
	public BigDecimal originPriceDecimal;
	@Deprecated
	public BigDecimal referencePriceDecimal;
	
	public boolean isStartGoods;
	public boolean isPromotion;       //是否有活动
	public boolean activitySoldOut;   //达到活动限量
	public boolean soldOut;//是否售罄
	public boolean containsSecKillActivity;//是否有秒杀（商品活动）
	public int activityStock; // 活动库存
	public List activityAppList;
	public List activityTypeList;
	
	public List activityTypeDescList;
	public String productShape;
	
	public String currencySymbol; //币种符号
	public boolean supportShoppingCart; // 是否支持购物车
	//      秒杀相关                                           
	public long startTime;//（秒杀）活动开始时间
	public long endTime;// (秒杀）活动截止时间
	
	public long secKillReferItemId;//（秒杀）参考商品id
	public int status;
	public long secKillStartSeconds;	// 秒杀开始倒计时
	public long secKillEndSeconds;	// 秒杀结束倒计时
	public long flashEndSeconds;	// 抢购结束倒计时

	/**
	 * Returns 0 when sold out, otherwise the purchase limit capped by the stock in use. For
	 * example, limitBuy 5 with activityStock 3 during a promotion gives 3, and with an unlimited
	 * stock of Integer.MAX_VALUE gives 5.
	 */
	public int getMaxBuyCount() {
		if (soldOut) {
			return 0;
		} else {
			if (isPromotion) {
				return Math.min(limitBuy, activityStock);
			} else {
				return Math.min(limitBuy, currentStock);
			}
		}
	}	
	
	public int getStock() {
		if (soldOut) {
			return 0;
		} else {
			if (isPromotion) {
				return activityStock;
			} else {
				return currentStock;
			}
		}
	}
	
	@Override
	public void setValue(Object source) {
		super.setValue(source);
		if (source != null) {
			// Only prices are assigned in this branch. The stock fields keep whatever values they
			// hold at this point, and the -2 checks below run on those values.
			if (source instanceof ItemSaleInfo) {
				ItemSaleInfo info = (ItemSaleInfo) source;
				this.sellingPriceDecimal = TextFormatUtils.toDecimal(info.sellingPrice);
				this.originPriceDecimal = TextFormatUtils.toDecimal(info.originPrice);
				this.referencePriceDecimal = TextFormatUtils.toDecimal(info.referencePrice);
				this.localSellingPrice = TextFormatUtils.toDecimal(info.localSellingPrice);
				
				// -2 表示库存不限
				if (this.activityStock == -2) {
					this.activityStock = Integer.MAX_VALUE;
				}
				if (currentStock == -2) {
					currentStock = Integer.MAX_VALUE;
				}
			} else if (source instanceof ValueList) {
				ValueList list = (ValueList) source;
				// Stops at the first activity whose type matches SECKILL ignoring case; if none
				// matches, no field changes.
				for (Iterator iterator = list.value.iterator(); iterator.hasNext();) {
					Activity2 activity = (Activity2) iterator.next();
					if (B2cActivity.B2C_ACTIVITY_SECKILL.equalsIgnoreCase(activity.activityType)) {
						this.containsSecKillActivity = true;
						this.sellingPriceDecimal = TextFormatUtils.toDecimal(activity.itemActivityInfo.activityPrice);
						this.secKillReferItemId = activity.itemActivityInfo.referItemId;
						this.startTime = activity.startTime;
						this.endTime = activity.endTime;
						
						return;
					}
				}
			} else if (source instanceof SkuStock) {
				SkuStock info = (SkuStock) source;
				// Any negative value is treated as unlimited. A non-negative one sets both stock
				// fields alike, so getStock returns the same count whether or not a promotion is
				// active.
				if (info.stk < 0) {
					this.activityStock = Integer.MAX_VALUE;
					this.currentStock = Integer.MAX_VALUE;
				} else {
					this.activityStock = info.stk;
					this.currentStock = info.stk;
				}
				this.itemId = info.id;
				this.sellingPriceDecimal = TextFormatUtils.toDecimal(info.p);
				this.sellingPrice = info.p;
				this.originPriceDecimal = TextFormatUtils.toDecimal(info.m);
				this.originPrice = info.m;
				this.referencePriceDecimal = TextFormatUtils.toDecimal(info.m);
				this.referencePrice = info.m;
			}
		}
	}
}
