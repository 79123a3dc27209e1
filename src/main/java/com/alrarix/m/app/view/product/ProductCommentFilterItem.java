/*
 * Renders a product's comment filter labels as tappable tags and wraps them into horizontal rows
 * that fit the screen width. setEntity casts the spec to ProductCommentFilterInfo, takes its
 * filter summary and rebuilds every tag from scratch. Each tag is styled as selected when its
 * label id equals the entity's selectedId, and as normal otherwise. The built tag containers and
 * text views are kept in itemLayouts and itemViews, in the order of the label list. initItemViews
 * must run before setEntity, because the rebuild adds rows to filterLayout.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.common.log2.DisplayUtil;
import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.CommentLabel;
import com.alrarix.m.app.entity.CommentSummary;
import com.alrarix.m.app.utils.AppUtils;
import com.frame.ListenerWrappers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductCommentFilterItem extends BaseListItem {
	ProductCommentFilterInfo entity;
	/**
	 * Clickable tag containers, index-aligned with itemViews and with labelInfo.labelList; each
	 * rebuild clears and refills both lists.
	 */
	List itemLayouts = new ArrayList();
	List itemViews = new ArrayList();
	/**
	 * Used only by measureTextWidth, to predict tag widths before the views are laid out.
	 */
	Paint textPaint = new Paint();
	private Context context;
	private LinearLayout filterLayout;
	private CommentSummary labelInfo;
	
	private View rootView;
	
	public ProductCommentFilterItem(Context context) {
		super(context);
		this.context = context;
	}
	
	private void setNormalStyle(LinearLayout layout, TextView textView) {
		layout.setBackgroundResource(R.drawable.sku_tag_bg);
		layout.setClickable(true);
		textView.setTextColor(getResources().getColor(R.color.normal_text));
	}
	
	/**
	 * The comparison is case-sensitive and is made against entity.selectedId, so entity must be
	 * set before this is called.
	 */
	final void applyLabelStyle(LinearLayout layout, TextView textView, CommentLabel label, int pos) {
		String labelId = label.id;
		
		if (labelId.equals(entity.selectedId)) {
			setSelectedStyle(layout, textView);
		} else {
			setNormalStyle(layout, textView);
		}
	}
	
	private void setSelectedStyle(LinearLayout layout, TextView textView) {
		layout.setBackgroundResource(R.drawable.sku_tag_selected_bg);
		layout.setClickable(true);
		textView.setTextColor(getResources().getColor(R.color.white));
	}

	private void buildLabelViews() {
		// Build label views, starting a new row when the current one is full.
		float consumedWidth = getResources().getDimension(R.dimen.page_edg_mar) * 2;
		float intervalWidth = getResources().getDimension(R.dimen.mid_padding);
		float colonOneHalf = DisplayUtil.getScreenWidth() - consumedWidth * 2;
		int minSkuItemWidth = getResources().getDimensionPixelSize(R.dimen.min_sku_item_width);
		
		LinearLayout itemLayout = null;
		float currentWidth = consumedWidth;
		
		int skuTagId = 0;
		
		filterLayout.removeAllViews();
		itemLayouts.clear();
		itemViews.clear();
		
		for (Iterator it = labelInfo.labelList.iterator(); it.hasNext(); ++skuTagId) {
			CommentLabel ct = (CommentLabel) it.next();
			String tf = ct.name;
			// The label with id "0" shows its bare name. Every other label gets its count in
			// parentheses, e.g. name "Good", count 12 gives "Good(12)".
			if (!ct.id.equalsIgnoreCase("0")) {
				tf = ct.name + "(" + ct.count + ")";
			}
			
			// The first row is created lazily, so an empty label list leaves filterLayout with no
			// rows.
			if (itemLayout == null) {
				itemLayout = new LinearLayout(getContext());
				itemLayout.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				itemLayout.setOrientation(LinearLayout.HORIZONTAL);
				filterLayout.addView(itemLayout);
			}
			
			// Tag width is the text width plus the inner padding, rounded up, capped at the row
			// limit and raised to the minimum tag width.
			int tw = Math.max(minSkuItemWidth, (int) Math.min((int) Math.ceil(measureTextWidth(tf) + intervalWidth), colonOneHalf));
			// With a 1080px screen and a 15px margin, consumedWidth is 30 and the limit is 1020.
			// Tags of width 200 move currentWidth 30→260→490→720→950, so the fifth tag
			// (200+950>1020) starts a new row and each row holds four.
			if (tw + currentWidth > colonOneHalf) {
				itemLayout = new LinearLayout(getContext());
				itemLayout.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				itemLayout.setOrientation(LinearLayout.HORIZONTAL);
				filterLayout.addView(itemLayout);
				currentWidth = consumedWidth;
			}
			currentWidth += tw + consumedWidth;
			
			// The outer wrapper provides the left gap and vertical spacing; the inner
			// skuItemLayout is the clickable part that gets the tag background.
			LinearLayout skuItemLayout0 = new LinearLayout(getContext());
			skuItemLayout0.setPadding((int) getResources().getDimension(R.dimen.page_edg_mar), 
					(int) getResources().getDimension(R.dimen.bsmall_padding), 0, (int) getResources().getDimension(R.dimen.bsmall_padding));
			final LinearLayout skuItemLayout = new LinearLayout(getContext());
			skuItemLayout.setClickable(true);
			skuItemLayout.setPadding((int) getResources().getDimension(R.dimen.mid_padding), 
					(int) getResources().getDimension(R.dimen.small_padding), 
					(int) getResources().getDimension(R.dimen.mid_padding), 
					(int) getResources().getDimension(R.dimen.small_padding));
			skuItemLayout0.addView(skuItemLayout);
			
			TextView textView = new TextView(getContext());
			textView.setMinWidth(minSkuItemWidth);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(
					TypedValue.COMPLEX_UNIT_PX, 
					(int) getResources().getDimension(R.dimen.normal_font));
			textView.setTextColor(getResources().getColor(R.color.normal_text));
			skuItemLayout.addView(textView);
			textView.setText(tf);
			
			skuItemLayout.setOnClickListener(ListenerWrappers.wrapClick(new ProductCommentFilterClickListener(this, ct)));
			
			itemLayout.addView(skuItemLayout0);
			// Runs after the normal text colour is set above, so the selected style's white text
			// replaces it.
			applyLabelStyle(skuItemLayout, textView, ct, skuTagId);
			itemLayouts.add(skuItemLayout);
			itemViews.add(textView);
		}
	}
	
	/**
	 * Sets the paint to the same normal_font size the tag TextViews use, so the measured width
	 * matches the shown text; the result is rounded up.
	 */
	public int measureTextWidth(String text) {
		textPaint.setTextSize(getResources().getDimension(R.dimen.normal_font));
		return (int) Math.ceil(textPaint.measureText(text));
	}

	@Override
	public void initItemViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.product_comment_filter_item, this);
		filterLayout = (LinearLayout) rootView.findViewById(R.id.layout_comment_filter_layout);
	}
	
	@Override
	public void setEntity(ItemSpec spec) {
		super.setEntity(spec);
		this.entity = (ProductCommentFilterInfo) spec;
		labelInfo = entity.filter;
		buildLabelViews();
	}
	
	@Override
	public void setSelected(boolean isSelected) {
		super.setSelected(isSelected);
	}

}
