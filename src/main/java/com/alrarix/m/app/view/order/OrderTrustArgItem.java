/*
 * Shows the agreement checkbox row: initItemViews checks the box by default and routes taps on the
 * background view to a TrustArgClickListener holding this item. setEntity sets the box from the
 * entity and builds the agreement sentence in two colors.
 */
package com.alrarix.m.app.view.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.frame.TextBuilder;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

/**
 * 委托协议item
 */
public class OrderTrustArgItem extends BaseListItem {

	public OrderTrustArgItem(Context context) {
		super(context);
	}

	CheckBox checkBox;
	private View checkBgView;
	private TextView textLabel;

	@Override
	public void initItemViews() {

		LayoutInflater.from(getContext()).inflate(R.layout.order_trust_agreement_item, this);

		checkBox = (CheckBox) findViewById(R.id.check_btn);
		checkBgView = findViewById(R.id.check_btn_bg);
		checkBox.setChecked(true);
		checkBgView.setOnClickListener(new TrustArgClickListener(OrderTrustArgItem.this));
		textLabel = (TextView) findViewById(R.id.text_label);
	}

	@Override
	public void resetDividerMargin() {
		super.resetDividerMargin();
		entity = null;
	}

    /**
     * Assigned only for an OrderTrustArgEntity, so other items leave the previous value, which is
     * null after resetDividerMargin.
     */
    OrderTrustArgEntity entity;
    
	@Override
	public void setEntity(ItemSpec item) {
		super.setEntity(item);

		if (item instanceof OrderTrustArgEntity) {
			
			entity = (OrderTrustArgEntity)item;

			// Overrides the checked default set in initItemViews.
			checkBox.setChecked(entity.checked);
			
			TextBuilder tb = new TextBuilder();
			tb.append(ResourceUtil.getString(R.string.i_agree), R.color.normal_text);
			tb.append(ResourceUtil.getString(R.string.consignment_agreement), R.color.blue_text);
			
			textLabel.setText(tb.build());
		}
	}


}
