/*
 * Shows one category title as a row with a right-arrow icon. The layout is inflated into this
 * LinearLayout at construction, so the title and icon views exist before bindTitle runs.
 */
package com.alrarix.m.app.view.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.app.R;

public class CategorySecondItem extends LinearLayout {

	private View rootView;
	private TextView titleView;
	private LinearLayout rootLayout;
	private ImageView plusIcon;
	private SearchResultMarker callback;

	public CategorySecondItem(Context context) {
		super(context);
		initView();
	}

	public void initView() {
		// Inflated without a parent, so the layout's own root params are dropped, and addView then
		// makes it fill this row on both axes.
		rootView = View.inflate(getContext(), R.layout.category_second_item,
				null);
		LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(rootView, lp);
		titleView = (TextView) rootView.findViewById(R.id.title_text);
		plusIcon = (ImageView) rootView.findViewById(R.id.plus_icon);
		rootLayout = (LinearLayout) rootView.findViewById(R.id.item_rootview);
	}

	public void bindTitle(final String title, boolean empty) {
		titleView.setText(title);
		plusIcon.setImageResource(R.drawable.arrow_right_icon);
	}

	public void setCallback(SearchResultMarker callback) {
		this.callback = callback;

	}
}
