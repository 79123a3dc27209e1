/*
 * Renders one coupon row. setEntity uses the coupon's state and disableType to pick a background,
 * price visibility and subtitle text, then fills the views that initItemViews looked up. When
 * state is 2 or disableType is 2, a CouponLongClickListener goes on the subtitle. A long press
 * calls confirmCopy, which opens a confirm dialog. Its CouponConfirmCallback calls copyCode only
 * for the confirm button, and copyCode puts the code on the clipboard and shows a toast. All text
 * goes through setTextOrBlank, which skips null text and blanks a subtitle of "SUCCESS".
 */
package com.alrarix.m.app.view.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.DialogHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.utils.AppUtils;

public class CouponIItem extends BaseListItem {

	private LinearLayout container;
	private TextView titleTv;
	private TextView priceTv;
	private TextView dateLimitTv;
	private TextView desTv;
	private TextView subTitleTv;
	private TextView statusTv;
	private ImageView bottomRightArrow;
	private ImageView selIcon;
	
	public CouponIItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CouponIItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CouponIItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.coupon_item, this);
		this.container = (LinearLayout) findViewById(R.id.inner_container_layout);
		this.titleTv = (TextView) findViewById(R.id.title_tv);
		this.subTitleTv = (TextView) findViewById(R.id.sub_title_tv);
		this.statusTv = (TextView) findViewById(R.id.status_tv);
		this.desTv = (TextView) findViewById(R.id.des_tv);		
		this.priceTv = (TextView) findViewById(R.id.price_tv);
		this.dateLimitTv = (TextView) findViewById(R.id.date_limit);
		this.bottomRightArrow = (ImageView) findViewById(R.id.bottom_right_arrow);
		this.selIcon = (ImageView) findViewById(R.id.sel_icon);
	}
	
	@Override
	public void resetDividerMargin() {
		super.resetDividerMargin();
		
		// Blanks the subtitle, since setEntity's default branch writes no subtitle text of its
		// own.
		setTextOrBlank(this.subTitleTv, "");
	}

	@Override
	public void setEntity(ItemSpec itemEntity) {
		super.setEntity(itemEntity);
		
		if (itemEntity instanceof CouponEntity) {
			CouponEntity entity = (CouponEntity) itemEntity;
			int resId, priceVisible; 

			// Removes the long-press listener set by an earlier binding, because one is attached
			// again below only for copyable coupons.
			subTitleTv.setOnLongClickListener(null);

			// State 1 uses the red background, shows the price and puts the description in the
			// subtitle. State 2 hides the price and shows the code. State 3 with disableType 2
			// acts like 2 but on the disabled background. Other state-3 coupons set the
			// description and fall through into default, which sets the disabled background with
			// the price shown. Any other state gets no subtitle text here.
			switch (entity.state) {
			case 2:
				resId = R.drawable.blue_coupon_bg;
				priceVisible = View.GONE;
				
				setTextOrBlank(subTitleTv, entity.code);
				break;
			case 3:
				if (entity.disableType == 2) {
					resId = R.drawable.coupon_disable_bg;
					priceVisible = View.GONE;
					
					setTextOrBlank(subTitleTv, entity.code);
					break;
				}
				
				setTextOrBlank(subTitleTv, entity.description);
			default:
				resId = R.drawable.coupon_disable_bg;
				priceVisible = View.VISIBLE;
				break;
			case 1:
				resId = R.drawable.red_coupon_bg;
				priceVisible = View.VISIBLE;

				setTextOrBlank(subTitleTv, entity.description);
				break;
			}

			// Tests disableType on its own. For example, state 1 with disableType 2 shows the
			// description, yet still gets the copy long-press.
			if (entity.state == 2 || entity.disableType == 2) {
				subTitleTv.setOnLongClickListener(new CouponLongClickListener(this, entity));
			}

			this.priceTv.setVisibility(priceVisible);
			int selIconVisible = entity.selected ? View.VISIBLE : View.GONE;
			// statusTv is hidden when statusText is null or empty.
			int statusTvVisible = TextUtils.isEmpty(entity.statusText) ? View.GONE : View.VISIBLE;
			this.statusTv.setVisibility(statusTvVisible);
			
			this.selIcon.setVisibility(selIconVisible);
			container.setBackgroundResource(resId);
			
			this.setTextOrBlank(this.titleTv, entity.name);
			this.setTextOrBlank(this.desTv, entity.desc);
			// The price text is set even when priceTv was hidden above, so only its visibility
			// depends on the state.
			this.setTextOrBlank(this.priceTv, ResourceUtil.getString(R.string.rmb_char) + entity.amount);
			this.setTextOrBlank(this.dateLimitTv, entity.validDate);
			this.setTextOrBlank(this.statusTv, entity.statusText);
			int bottomRightArrowVisible = entity.showArrow ? View.VISIBLE : View.GONE;
			this.bottomRightArrow.setVisibility(bottomRightArrowVisible );

			// A null arrowClickListener leaves whatever listener the arrow already had.
			if (entity.arrowClickListener != null && this.bottomRightArrow != null) {
				this.bottomRightArrow.setOnClickListener(entity.arrowClickListener);
			}
		}	
	}
	
	/**
	 * A null view or null text leaves the view unchanged. Only subTitleTv is checked for
	 * "SUCCESS", ignoring case, so "success" shows as empty there but as written in any other
	 * view.
	 */
	private void setTextOrBlank(TextView tv, String text) {
		if (tv != null && text != null) {
			if (this.subTitleTv == tv && "SUCCESS".equalsIgnoreCase(text)) {
				text = "";
			}
			
			tv.setText(text);
		}
	}
	
	/**
	 * The prompt is the copy label, then the code, then the clipboard label. The confirm label
	 * goes to CouponConfirmCallback so it can tell the buttons apart by comparing text.
	 */
	final void confirmCopy (CouponEntity entity) {
		StringBuilder sb = new StringBuilder(ResourceUtil.getString(R.string.copy));
		sb.append(entity.code).append(ResourceUtil.getString(R.string.to_clip_board));
		
		String btn2Txt = ResourceUtil.getString(R.string.cancel);
		String btn1Txt = ResourceUtil.getString(R.string.confirm);
		DialogHelper.showConfirmDialog(getContext(), sb.toString(), btn1Txt, btn2Txt, new CouponConfirmCallback(this, btn1Txt, entity));
	}
	
	/**
	 * Reached only after the confirm button is pressed. It copies entity.code and shows a toast
	 * saying it was copied.
	 */
	final void copyCode(CouponEntity entity) {
		AppUtils.copyToClipboard(entity.code);
		AppUtils.showToast(getContext(), ResourceUtil.getString(R.string.has_copy_to_board));
	}
}
