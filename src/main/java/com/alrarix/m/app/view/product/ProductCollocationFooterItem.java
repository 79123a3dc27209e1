/*
 * Shows a bundle list's summary footer: item count, saving, selling price and a struck-through
 * original price. setEntity fills the labels only when the spec is a ProductCollocationFooterInfo;
 * any other spec leaves the previous text in place.
 */
package com.alrarix.m.app.view.product;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.utils.TextFormatUtils;

public class ProductCollocationFooterItem extends BaseListItem {
	View rootView;
	TextView itemCountView;
	TextView saveMoneyView;
	TextView sellingPriceView;
	TextView originPriceView;

	public ProductCollocationFooterItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ProductCollocationFooterItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProductCollocationFooterItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		// Inflating into this item with attachment returns the item itself, so rootView and this
		// are the same view.
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.product_collocation_footer_item,this);
		itemCountView = (TextView) rootView.findViewById(R.id.item_count_label);
		saveMoneyView = (TextView) rootView.findViewById(R.id.save_money_label);
		sellingPriceView = (TextView) rootView.findViewById(R.id.selling_price_label);
		originPriceView = (TextView) rootView.findViewById(R.id.original_price_label);
	}
	
	@Override
	public void setEntity(ItemSpec spec) {
		super.setEntity(spec);
		if (spec instanceof ProductCollocationFooterInfo) {
			ProductCollocationFooterInfo footer = (ProductCollocationFooterInfo)spec;
			itemCountView.setText(ResourceUtil.getString(R.string.total_items_format, footer.count));
			// The saving is footer.updateTime, the selling price footer.startTime and the original
			// price footer.endTime. Each is run through formatCentsFixed and prefixed with the
			// currency character.
			saveMoneyView.setText(ResourceUtil.getString(R.string.save_money) + 
					ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatCentsFixed(footer.updateTime));
			sellingPriceView.setText(ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatCentsFixed(footer.startTime));
			originPriceView.setText(ResourceUtil.getString(R.string.origin_price_label) + 
					ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatCentsFixed(footer.endTime));
			// setFlags replaces the paint's flags with strike-through alone instead of adding it
			// to them.
			originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}

}
