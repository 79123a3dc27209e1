/*
 * Lists product parameter strings vertically, each followed by a horizontal divider line. bindData
 * ignores other types and a null item list; otherwise it clears the container and rebuilds every
 * row.
 */
package com.alrarix.m.app.view.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseCommonView;
import com.alrarix.m.app.base.BaseSerializable;

public class ProductParamView extends BaseCommonView {
	
	private LinearLayout paramContainer;

	public ProductParamView(Context context) {
		super(context);
		initViews();
	}
	
	public ProductParamView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public ProductParamView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	protected void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.product_parameter, this);
		paramContainer = (LinearLayout) findViewById(R.id.product_param_container);
	}
	
	public void bindData(BaseSerializable bs) {
		if (bs instanceof ParamListData) {
			ParamListData data = (ParamListData) bs;
			// Returning before the clear keeps the previous rows when items is null. An empty list
			// clears the container.
			if (data.items == null) {
				return;
			}
			
			paramContainer.removeAllViews();
			
			final ParamListData paramList = (ParamListData) data;
			LayoutInflater inflater = LayoutInflater.from(getContext());
			long numItems = paramList.items.size();
			
			int paddingSize = getResources().getDimensionPixelSize(R.dimen.big_padding);
			for (int i = 0; i < numItems; ++i) {
				String param = (String) paramList.items.get(i);
				// Inflating against the container without attaching gives the TextView
				// LinearLayout params, which the cast below depends on.
				TextView textView = (TextView) inflater.inflate(R.layout.common_textview, paramContainer, false);
				View line = inflater.inflate(R.layout.h_line, paramContainer, false);
				textView.setText(param);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
				// The margins are changed before addView, so they take effect when the row is
				// first laid out.
				layoutParams.bottomMargin = paddingSize;
				layoutParams.topMargin = paddingSize;
				
				paramContainer.addView(textView);
				paramContainer.addView(line);
			}
		}
	}

}
