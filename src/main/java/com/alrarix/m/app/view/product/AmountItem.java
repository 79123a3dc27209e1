/*
 * Shows a quantity picker for a product amount spec, with a tip line built from the spec's step,
 * minimum and default. initItemViews inflates the layout into this item and binds the views.
 * setEntity then casts the spec to ProductAmountItem, sets the picker's current value to amountMin
 * and its maximum to amountMax, attaches an AmountChangeListener that receives this item, and
 * calls updateTip. setEntity reads the views bound by initItemViews, so initItemViews has to run
 * first.
 */
package com.alrarix.m.app.view.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.widget.InputNumView;

public class AmountItem extends BaseListItem{
	View rootView;
	InputNumView numView;
	TextView messageView;
	ProductAmountItem amountEntity;
	TextView tipView;

	public AmountItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AmountItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AmountItem(Context context) {
		super(context);
	}
	
	/**
	 * Branches are tried in order, so the step test wins over the minimum test. Step 0 shows only
	 * the zero-step text. Step 3 with min and default both 2 shows the limit text with 2, a comma,
	 * then the little text with 3. Step 10 with min and default both 2 shows only the limit text.
	 * Step 10 with min 1 and default 2 hides the tip.
	 */
	final void updateTip() {
		if (amountEntity.amountStep == 0) {
			tipView.setText(getResources().getString(R.string.product_amount_0));
			tipView.setVisibility(View.VISIBLE);
		} else if (amountEntity.amountStep <= 5 && amountEntity.amountMin == amountEntity.amountDefault) {
			tipView.setText(String.format(getResources().getString(R.string.product_amount_limit), amountEntity.amountDefault) + "," + String.format(getResources().getString(R.string.product_amount_little), amountEntity.amountStep));
			tipView.setVisibility(View.VISIBLE);
		} else if (amountEntity.amountStep <= 5) {
			tipView.setText(String.format(getResources().getString(R.string.product_amount_little), amountEntity.amountStep));
			tipView.setVisibility(View.VISIBLE);
		} else if (amountEntity.amountMin == amountEntity.amountDefault) {
			tipView.setText(String.format(getResources().getString(R.string.product_amount_limit), amountEntity.amountDefault));
			tipView.setVisibility(View.VISIBLE);
		} else {
			tipView.setVisibility(View.GONE);
		}
	}

	@Override
	public void initItemViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.amount_item_layout,this);
		messageView = (TextView) rootView.findViewById(R.id.message_tv);
		numView = (InputNumView) rootView.findViewById(R.id.amount_view);
		numView.prepare();
		tipView = (TextView) rootView.findViewById(R.id.message_tv);
	}
	
	@Override
	public void setEntity(ItemSpec spec) {
		super.setEntity(spec);
		amountEntity = (ProductAmountItem)spec;
		setVisibility(amountEntity.visibility);
		numView.setCurNum(amountEntity.amountMin);
		numView.setMaxNum(amountEntity.amountMax);
		numView.setOnChangedListener(new AmountChangeListener(this));
		updateTip();
	}
}
