/*
 * Inflates the delivery information block and keeps references to its delivery time and delivery
 * scope texts; every constructor calls initViews.
 */
package com.alrarix.m.app.view.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseCommonView;

public class ProductDeliveryContentView extends BaseCommonView {
	
	private TextView deliveryTimeText;
	private TextView deliveryScopeText;

	public ProductDeliveryContentView(Context context) {
		super(context);
		initViews();
	}
	
	public ProductDeliveryContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public ProductDeliveryContentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * This is called from the constructors, so an override in a subclass runs before that
	 * subclass's own field initializers.
	 */
	protected void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.product_deliver_content, this);
		deliveryTimeText = (TextView) findViewById(R.id.delivery_time);
		deliveryScopeText = (TextView) findViewById(R.id.delivery_scope);
	}

}
