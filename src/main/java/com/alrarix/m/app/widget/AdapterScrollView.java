/*
 * Shows a list inside a ScrollView by asking a BaseListViewAdapter for every row at once and
 * stacking the rows in a vertical LinearLayout, with no row recycling. Each call to setItems
 * replaces the data and rebuilds every row.
 */
package com.alrarix.m.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alrarix.m.app.base.BaseListViewAdapter;

import java.util.List;

/**
 * A ScrollView that lays out list rows one under another, built by a BaseListViewAdapter, so that
 * rows with inputs scroll as one page.
 */
public class AdapterScrollView extends ScrollView {

	private final LinearLayout content;
	private final BaseListViewAdapter adapter;

	public AdapterScrollView(Context context) {
		this(context, null);
	}

	public AdapterScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		adapter = new BaseListViewAdapter(context);
	}

	public void setItems(List items) {
		adapter.setItems(items);
		content.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// No old view is offered for reuse, because every previous row was removed just above.
			content.addView(adapter.getView(i, null, content));
		}
	}
}
