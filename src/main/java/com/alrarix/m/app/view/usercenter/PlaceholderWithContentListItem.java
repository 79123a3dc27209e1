/*
 * A list row showing two texts, a placeholder label and its content, taken from a
 * PlaceholderEntity. initItemViews inflates the layout and finds both views, and setEntity copies
 * the two strings across on each bind.
 */
package com.alrarix.m.app.view.usercenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class PlaceholderWithContentListItem extends BaseListItem {
	private PlaceholderEntity entity;
	private View rootView;
	private TextView placeholderView;
	private TextView contentView;

	public PlaceholderWithContentListItem(Context context) {
		super(context);
	}

	public PlaceholderWithContentListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlaceholderWithContentListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void initItemViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.placeholder_content_item, this);
		placeholderView = (TextView) rootView.findViewById(R.id.placeholder_tv);
		contentView = (TextView) rootView.findViewById(R.id.content_tv);
	}

	@Override
	public void setEntity(ItemSpec spec) {
		super.setEntity(spec);
		// The cast expects a PlaceholderEntity. Both texts are replaced on every bind, so nothing
		// from an earlier entity remains.
		entity = (PlaceholderEntity) spec;
		placeholderView.setText(entity.placeholder);
		contentView.setText(entity.content);
	}
}
