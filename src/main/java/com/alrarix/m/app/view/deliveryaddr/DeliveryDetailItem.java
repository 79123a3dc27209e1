/*
 * Shows one delivery address row. setEntity fills the receiver name, credential number, phone and
 * composite address from a DeliveryAddrEntity into the views that initItemViews found. The default
 * address hides the right arrow and uses the normal white background instead of the press
 * background. resetDividerMargin puts back the arrow and the press background that setEntity may
 * have changed.
 */
package com.alrarix.m.app.view.deliveryaddr;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.frame.StringUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class DeliveryDetailItem extends BaseListItem {

	private TextView receiverNameTv;
	private TextView receiverNumTv;
	private TextView phoneNumTv;
	private TextView addressTv;	
	private View rightArrow;

	public DeliveryDetailItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.receiver_detail_item, this);

		this.receiverNameTv = (TextView)findViewById(R.id.receiver_name);
		this.receiverNumTv = (TextView)findViewById(R.id.receiver_num);
		this.phoneNumTv = (TextView)findViewById(R.id.phone_num);
		this.addressTv = (TextView)findViewById(R.id.address_tv);
		this.rightArrow = findViewById(R.id.right_arrow_icon);		
	}

	@Override
	public void resetDividerMargin() {
		super.resetDividerMargin();
	
		this.rightArrow.setVisibility(View.VISIBLE);
		this.setBackgroundResource(R.drawable.press_white_bg);
	}

	@Override
	public void setEntity(ItemSpec itemEntity) {
		super.setEntity(itemEntity);
		
		// The entity is cast without a type check, so it must be a DeliveryAddrEntity. A null
		// entity or a null addressInfo leaves every view as it was.
		if (itemEntity != null) {
			DeliveryAddrEntity entity = (DeliveryAddrEntity) itemEntity;
			if (entity.addressInfo != null) {
				if (entity.isDefault) {
					this.rightArrow.setVisibility(View.GONE);
					this.setBackgroundResource(R.drawable.normal_white_bg);
				}
				
				// The name comes from receiverInfo first. If receiverInfo is null, or its recName
				// is empty, addressInfo.recName is used instead. For example, a null
				// receiverInfo.recName becomes "", which is empty, so the fallback applies.
				String recName = entity.addressInfo.receiverInfo != null ? StringUtil.nullToEmpty(entity.addressInfo.receiverInfo.recName) : null;
				if (TextUtils.isEmpty(recName)) {
					recName = StringUtil.nullToEmpty(entity.addressInfo.recName);
				}

				// Both branches give a non-null string.
				String custNum = entity.addressInfo.receiverInfo != null ? StringUtil.nullToEmpty(entity.addressInfo.receiverInfo.encryptCredtNum) : "";
				String telNum = StringUtil.nullToEmpty(entity.addressInfo.cellphone);
				// compositedDetailAddress builds the single address string shown in addressTv.
				String fullAddress = entity.addressInfo.compositedDetailAddress();

				this.receiverNameTv.setText(recName);
				this.receiverNumTv.setText(custNum);
				this.phoneNumTv.setText(telNum);
				this.addressTv.setText(fullAddress);
			}
		}
	}
}
