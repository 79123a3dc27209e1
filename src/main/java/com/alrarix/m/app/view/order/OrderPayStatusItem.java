/*
 * Shows a pending order's amount due, an optional first-order discount and a live payment
 * deadline. setEntity computes the amount and the remaining time and registers a
 * PayStatusTickListener with PeriodicTaskManager under the order number. updateCountdown renders
 * remainingMillis in days, hours, minutes and seconds; below one second it unregisters that tag,
 * shows the timeout text and calls timeoutListener. resetDividerMargin clears the listener,
 * unregisters the timer and hides the discount.
 */
package com.alrarix.m.app.view.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.frame.TextBuilder;
import com.alrarix.app.R;
import com.alrarix.common.log2.PeriodicTaskManager;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.utils.api.ApiClient;
import com.alrarix.m.app.utils.DateUtils2;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.m.app.utils.TimeParts;

public class OrderPayStatusItem extends BaseListItem {

	public OrderPayStatusItem(Context context) {
		super(context);
	}

	public PayStatusCallback timeoutListener;
	
	String timerTag;
	long remainingMillis;
	/**
	 * This method reads remainingMillis but never changes it; each call renders the current value.
	 */
	final void updateCountdown() {
        if(remainingMillis<1000){
            PeriodicTaskManager.getInstance().unregister(timerTag);

            endTimeTv.setText(ResourceUtil.getString(R.string.order_pay_timeout));
            //处理超时
            if (timeoutListener != null) {
            	timeoutListener.onExpired();
            }
        }else{
            TimeParts parts = DateUtils2.toDurationParts(remainingMillis);
            TextBuilder tb = new TextBuilder();

            tb.append(ResourceUtil.getString(R.string.please_in));
            
            // Only non-zero units appear, each number in app_style and its unit in normal_text; 0
            // days, 2 hours, 0 minutes, 5 seconds renders the prefix, 2, the hour unit, 5, the
            // seconds unit, then the closing text.
            if(parts.days>0){
            	tb.append(Long.toString(parts.days), R.color.app_style);
                tb.append(ResourceUtil.getString(R.string.day), R.color.normal_text);
            }
            if(parts.hours>0){
            	tb.append(Long.toString(parts.hours), R.color.app_style);
                tb.append(ResourceUtil.getString(R.string.hour), R.color.normal_text);
            }
            if(parts.minutes>0){
            	tb.append(Long.toString(parts.minutes), R.color.app_style);
                tb.append(ResourceUtil.getString(R.string.minute), R.color.normal_text);
            }
            if(parts.seconds>0){
            	tb.append(Long.toString(parts.seconds), R.color.app_style);
                tb.append(ResourceUtil.getString(R.string.seconds), R.color.normal_text);
            }

            tb.append(ResourceUtil.getString(R.string.in_time_complete_order_pay));
            
            endTimeTv.setText(tb.build());
        }
    }
	

	View contentView;
	TextView endTimeTv; //结束时间 n天n小时n分钟内完成支付
	
	TextView priceTv; //价格
	TextView discountTv; //优惠
	
	@Override
	public void initItemViews() {
		contentView = LayoutInflater.from(getContext()).inflate(R.layout.order_pay_status_item, this);
		// 支付倒计时
		endTimeTv = (TextView) contentView.findViewById(R.id.order_pay_end_time);
		// 应付
		priceTv = (TextView) contentView.findViewById(R.id.price_label);
		// 优惠
		discountTv = (TextView) contentView.findViewById(R.id.discount_label);
	}

	@Override
	public void resetDividerMargin() {
		super.resetDividerMargin();
		timeoutListener = null;
		// 取消注册
        PeriodicTaskManager.getInstance().unregister(timerTag);
        
		discountTv.setVisibility(GONE);
	}

	@Override
	public void setEntity(ItemSpec item) {

		super.setEntity(item);

		if (item instanceof OrderPayStatusEntity) {
			OrderPayStatusEntity _item = (OrderPayStatusEntity)item;
			
			// The order number becomes the tag used by the register call below and by both
			// unregister calls.
			timerTag = _item.orderNo;
			timeoutListener = _item.timeoutCallback;
			
	        long Orderpayamount = 100; // 默认值
	        // The amount is remainMillis minus deadlineMillis, raised to 100 when lower: 5000 and
	        // 1200 give 3800, while 1000 and 980 give 20 and so show 100.
	        long orderdiscount = _item.remainMillis - _item.deadlineMillis;
	        if(orderdiscount >= 100){
	            Orderpayamount = orderdiscount;
	        }
	        priceTv.setText(ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatCentsTrimmed(Orderpayamount));
	        
	        // 首单优惠
	        if(_item.deadlineMillis > 0 && _item.showCountdown){
	        	// The discount needs a positive deadlineMillis and showCountdown; once shown, only
	        	// resetDividerMargin hides it.
	        	discountTv.setText(String.format(ResourceUtil.getString(R.string.first_discount_format),
	        			TextFormatUtils.formatCentsTrimmed(_item.deadlineMillis)));
		        discountTv.setVisibility(View.VISIBLE);
	        }

	        // 倒计时
	        long offset = ApiClient.getInstance().getTimeOffset();
	        // Remaining time is serverTimeOffset minus the client's time offset minus the current
	        // time; below 1000 ms the timeout text is set directly, with no timer and no
	        // timeoutListener call.
	        remainingMillis = _item.serverTimeOffset - offset -System.currentTimeMillis();

	        if(remainingMillis <1000){//剩余时间小于1秒钟

	             endTimeTv.setText(ResourceUtil.getString(R.string.order_pay_timeout));
	        }else{ 
	        	PeriodicTaskManager.getInstance().register(new PayStatusTickListener(
	        			OrderPayStatusItem.this), timerTag);
	        }
	
		}
	}

}
