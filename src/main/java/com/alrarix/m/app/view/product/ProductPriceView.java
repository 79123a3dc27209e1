/*
 * Fills the price section of a product page from a ProductPriceEntity: name, sub-name, selling
 * price, a struck-through higher price, benefit tags, a flag image and, for a running time-limited
 * activity, a countdown. When an activity is running, bindData registers a CountdownListener with
 * PeriodicTaskManager under the product's sessionKey, and updateCountdown renders the remaining
 * time. Long-pressing the name opens a confirm dialog, and onActionConfirmed copies the name to
 * the clipboard. product, sessionKey and timeRemainZeroListener are package-private so listener
 * classes in this package can reach them.
 */
package com.alrarix.m.app.view.product;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseCommonView;
import com.alrarix.m.app.base.BaseSerializable;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.DateUtils2;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.common.log2.ImageLoader;
import com.alrarix.common.log2.PeriodicTaskManager;
import com.frame.DialogHelper;
import com.frame.ResourceUtil;

public class ProductPriceView extends BaseCommonView {
	private TextView activityNameText;
	private TextView productNameText;
	private TextView productSubNameText;
	private TextView priceText;
	private TextView timeCountPreText;
	private TextView dayText;
	private TextView hourText;
	private TextView minText;
	private TextView secText;
	private TextView cheatPriceText;
	private ImageView flagImg;
	private View timeCountLayout;
	private View bottomLine;
	private LinearLayout benefitContainer;
	
	private LayoutInflater inflater;
	
	/**
	 * Assigned only through setTimeRemainZeroListener.
	 */
	TimeRemainListener timeRemainZeroListener;
	ProductPriceEntity product;
	
	// For counting
	String sessionKey;

	public ProductPriceView(Context context) {
		super(context);
		initViews();
	}
	
	public ProductPriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public ProductPriceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	/**
	 * A time of zero or less hides both the countdown and its bottom line. Type 1 selects the "to
	 * start" prefix, and any other type selects "to end". The four array slots fill the day, hour,
	 * minute and second fields.
	 */
	void updateCountdown(long time, int type) {
		if (time <= 0) {
			setCountdownVisible(View.GONE);
			return;
		}
		
		setCountdownVisible(View.VISIBLE);
		
		int timeArray[] = DateUtils2.toDurationArray(time);
		
		int milestoneTextId =  R.string.to_end;
		
		// The current activity is not started 
		if (type == 1) {
			milestoneTextId = R.string.to_start;
		}
		
		// The view's tag holds the resource id of the prefix being shown, so the string is
		// reloaded only when the prefix changes.
		Object tagObj = this.timeCountPreText.getTag();
		// Let's minimize string construction
		if (tagObj == null || !(tagObj instanceof Integer) 
				|| (Integer) tagObj != milestoneTextId) {
			this.timeCountPreText.setTag(milestoneTextId);
			timeCountPreText.setText(ResourceUtil.getString(milestoneTextId));
		}
		
		// Each field is zero-padded, e.g. 5 becomes "05", and is redrawn only when its text
		// differs.
		setTextIfChanged(dayText, padTwoDigits(timeArray[0]));
		setTextIfChanged(hourText, padTwoDigits(timeArray[1]));
		setTextIfChanged(minText, padTwoDigits(timeArray[2]));
		setTextIfChanged(secText, padTwoDigits(timeArray[3]));
	}
	
	/**
	 * The message is the copy, product-name and to-clipboard strings joined together. The confirm
	 * listener receives the positive label and the product.
	 */
	void onPriceLongClick(final ProductPriceEntity product) {
		StringBuilder content = new StringBuilder(ResourceUtil.getString(R.string.copy));
		content.append(ResourceUtil.getString(R.string.product_name));
		content.append(ResourceUtil.getString(R.string.to_clip_board));
		
		String negativeStr = ResourceUtil.getString(R.string.cancel);
		String positiveStr = ResourceUtil.getString(R.string.confirm);
		
		DialogHelper.showConfirmDialog(getContext(), content.toString(), positiveStr, negativeStr,
				new PriceConfirmListener(this, positiveStr, product));
	}
	
	private void addBenefit(String benefit) {
		View view = inflater.inflate(
				R.layout.product_detail_benefit_item, benefitContainer, false);
		TextView benefitNameText = (TextView) view.findViewById(R.id.benefit_name_tv);
		benefitNameText.setText(benefit);
		benefitContainer.addView(view);
	}
	
	/**
	 * The container is cleared first so that rebinding does not duplicate tags. The order is
	 * phone-exclusive, then free postage, then the quality guarantee, which is always added.
	 */
	private void addBenefits() {
		benefitContainer.removeAllViews();
		
		if (product.phoneExclusive) {
			addBenefit(ResourceUtil.getString(R.string.phone_exclusive));
		}
		
		if (product.postFeeFree) {
			addBenefit(ResourceUtil.getString(R.string.post_fee_free));
		}
		
		addBenefit(ResourceUtil.getString(R.string.quality_goods_guarantee));
	}
	
	protected void initViews() {
		inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.product_price_sec, this);
		productNameText = (TextView) findViewById(R.id.product_name_tv);
		activityNameText = (TextView) findViewById(R.id.cal_time_activity_name);
		timeCountLayout = findViewById(R.id.time_count_layout);
		bottomLine = findViewById(R.id.bottom_line);
		benefitContainer = (LinearLayout) findViewById(R.id.benefit_container);
		productSubNameText = (TextView) findViewById(R.id.product_sub_name_tv);
		priceText = (TextView) findViewById(R.id.product_price);
		timeCountPreText = (TextView) findViewById(R.id.time_count_pre);
		dayText = (TextView) findViewById(R.id.time_day);
		hourText = (TextView) findViewById(R.id.time_hour);
		minText = (TextView) findViewById(R.id.time_min);
		secText = (TextView) findViewById(R.id.time_sec);
		cheatPriceText = (TextView) findViewById(R.id.cheat_price);
		flagImg = (ImageView) findViewById(R.id.flag_img);
		
		// The price click listener is attached once here, not on each bind.
		priceText.setOnClickListener(new ProductPriceClickListener(this));
	}
	
	public void bindData(BaseSerializable bs) {
		if (bs == null || !(bs instanceof ProductPriceEntity)) {
			return;
		}
		
		this.product = (ProductPriceEntity) bs;
		
		sessionKey = product.sessionKey;
		
		productNameText.setText(product.productName);
		// The selling price is shown with the currency character string in front of it.
		priceText.setText(ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatDecimalAmount(product.sellingPrice));
		
		int visible = TextUtils.isEmpty(product.subName) ? View.GONE : View.VISIBLE;
		productSubNameText.setVisibility(visible);
		setViewText(productSubNameText, product.subName);
		
		addBenefits();
		
		// The original price is shown only when it is greater than the selling price.
		if (product.cheatPrice.compareTo(product.sellingPrice) > 0) {
			// setFlags replaces all paint flags, leaving only anti-aliasing and strike-through.
			cheatPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);  //  设置中间线 同时抗锯齿
			cheatPriceText.setText(TextFormatUtils.formatDecimalAmount(product.cheatPrice));
			cheatPriceText.setVisibility(View.VISIBLE);
		}
		
		// The countdown needs an activity type, a positive end time and a current time before that
		// end. Activity types other than sec and flash leave the id at 0 and keep the activity
		// name unchanged.
		if (product.activityType != null && product.endTime > 0 &&
				AppUtils.getCurrentTime() < product.endTime) {
			
			int activityType = 0;
			switch (product.activityType) {
			case sec:
				activityType = R.string.sec_kill;
				break;
			case flash:
				activityType = R.string.shopping_cart_activity_type_flash;
				break;
			}
			
			if (activityType != 0) {
				 setViewText(activityNameText, ResourceUtil.getString(activityType));
			}
			
			setCountdownVisible(View.VISIBLE);
			// The remaining time is drawn later by updateCountdown, not here.
			this.fetchLatestPrice(product);
		} else { // No countdown will be shown 
			setCountdownVisible(View.GONE);
		}
		
		// A non-empty flag URL loads through imageLoadCallback; an empty one hides the flag.
		if (!TextUtils.isEmpty(product.flagUrl)) {
			ImageLoader.getInstance().displayWithListener(flagImg, product.flagUrl, this.imageLoadCallback);
		} else {
			setFlagVisible(false);
		}
			
		productNameText.setOnLongClickListener(new ProductPriceLongClickListener(this));
	}
	
	private void setCountdownVisible(int visiblible) {
		timeCountLayout.setVisibility(visiblible);
		bottomLine.setVisibility(visiblible);
	}
	
	/**
	 * Created during construction, after the superclass constructor and before initViews runs.
	 */
	net.tsz.afinal.l imageLoadCallback = new ProductPriceImageCallback(this);
	
	/**
	 * Does nothing for a null view or null text, and skips the update when the shown text already
	 * equals the new text.
	 */
	private void setTextIfChanged(TextView textView, String text) {
		if (textView != null && text != null &&
				(textView.getText() == null || !text.equals(textView.getText().toString()))) {
			setViewText(textView, text);
		}
	}
	
	void onActionConfirmed(ProductPriceEntity product) {
		AppUtils.copyToClipboard(product.productName);
		AppUtils.showToast(getContext(), ResourceUtil.getString(R.string.has_copy_to_board));
	}
	
	/**
	 * Only one-character strings get a leading zero: 7 gives "07", while 12, 123 and -5 are
	 * returned unchanged.
	 */
	private String padTwoDigits(int num) {
		String str = String.valueOf(num);
		if (str.length() < 2) {
			StringBuilder builder = new StringBuilder();
			builder.append("0").append(str);
			str = builder.toString();
		}
		return str;
	}
	
	/**
	 * Registers under the sessionKey taken from the product in bindData.
	 */
	private void fetchLatestPrice(ProductPriceEntity product) {
		CountdownListener listener = new CountdownListener(this, product);
		PeriodicTaskManager.getInstance().register(listener, sessionKey);
	}
	
	final void setFlagVisible(boolean visibile) {
		if (!visibile) {
			flagImg.setVisibility(View.GONE);
		} else {
			flagImg.setVisibility(View.VISIBLE);
		}
	}
	
	public void setTimeRemainZeroListener(TimeRemainListener listener) {
		this.timeRemainZeroListener = listener;
	}
	
	int pendingState;
}
