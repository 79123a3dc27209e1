/*
 * Live price and stock data for one product. setValue lets the base class copy the fields, then
 * turns the four prices into BigDecimal and maps the -2 stock sentinel to Integer.MAX_VALUE.
 * getMaxBuyCount and getStock use the activity stock for promotions and the current stock
 * otherwise, and report 0 when the product is sold out. A daemon Timer counts secondsRemaining
 * down once a second until it reaches zero.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_B2CMALL_ProductHotData;
import com.alrarix.m.app.utils.TextFormatUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Prices become BigDecimal through TextFormatUtils; stock of -2 means unlimited.
 */
public class B2cProductHotDataInfo extends BaseSerialEntity {
	public long itemId; //物品ID
	public boolean isPromotion; //是否是促销商品
	public boolean isStartGoods; //是否显示开始提示
	public long startTime; //下次到点时间
	public long endTime; //结束时间
	public BigDecimal originPrice; //原价
	public BigDecimal sellingPrice; //促销价
	public BigDecimal referencePrice; //参考价
	public BigDecimal localSellingPrice; //本地区参考价
	public boolean soldOut; //售罄
	public int currentStock; //活动商品当前库存，非促销商品时，库存同商品库存
	public int stock; //商品库存
	public int activityStock; //活动商品库存
	public int maxBuyCount; //最大购买数量
	public String currencySymbol; //币种
	public List<String> activityTypeDescList; // 促销活动描述
	public List<String> activityAppList;
	public List<String> activityTypeList; // 包含的活动类型描述列表
	public long  secondsRemaining; //自客户端请求时,距离开始还有多少秒.
	public String productShape; //商品形态
	public boolean activitySoldOut; //活动售罄 或者  参加闪购用户已经买过 TRUE
	public int limitBuy; //正常售卖的商品限购数量
	public int status; //商品状态
	public boolean supportShoppingCart;
	
	/**
	 * The single running countdown, or null when none is running.
	 */
	private Timer timer;
	
	public void startTimerToUpdateRemainTime() {
		// Cancelling first stops a repeated call from leaving two timers decrementing the same
		// counter.
		cancelTimer();
		// The true argument makes the timer thread a daemon, so it does not keep the process alive
		// on its own.
		timer = new Timer(true);
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				secondsRemaining--;
				if (secondsRemaining <= 0) {
					cancelTimer();
				}
			}
		};
		// With zero delay the first tick runs at once, so a start value of 3 becomes 2
		// immediately, then 1 and 0 over two seconds, and the timer cancels itself at 0.
		timer.schedule(task, 0, 1000);
	}
	
	public void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
		
	@Override
	public void setValue(Object object) {
		super.setValue(object);
		if (object != null) {
			if (object instanceof Api_B2CMALL_ProductHotData) {
				Api_B2CMALL_ProductHotData data = (Api_B2CMALL_ProductHotData) object;
				sellingPrice = TextFormatUtils.toDecimal(data.sellingPrice);
				originPrice = TextFormatUtils.toDecimal(data.originPrice);
				referencePrice = TextFormatUtils.toDecimal(data.referencePrice);
				localSellingPrice = TextFormatUtils.toDecimal(data.localSellingPrice);
				
				// -2 表示库存不限
				if (activityStock == -2) {
					activityStock = Integer.MAX_VALUE;
				}
				
				if (currentStock == -2) {
					currentStock = Integer.MAX_VALUE;
				}
			}
		}
	}

	public int getMaxBuyCount() {
		if (soldOut) {
			return 0;
		}
		else if (isPromotion) {
			// For example, limitBuy 3 with activityStock 10 gives 3, and a limitBuy of 0 gives 0
			// whatever the stock.
			return Math.min(limitBuy, activityStock);
		}
		else {
			return Math.min(limitBuy, currentStock);
		}
	}
	
	public int getStock() {
		if (soldOut) {
			return 0;
		}
		else if (isPromotion) {
			return activityStock;
		}
		else {
			return currentStock;
		}
	}
}
