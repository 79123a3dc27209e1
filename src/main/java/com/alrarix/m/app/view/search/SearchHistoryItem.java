/*
 * Shows one history keyword as a single-line, 14dp-text row 44dp tall. Taps go through
 * SearchHistoryItemClickListener to the listener on the bound model.
 */
package com.alrarix.m.app.view.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.common.log2.DisplayUtil;

public class SearchHistoryItem extends BaseListItem {
	private TextView label;
	
	public SearchHistoryModel entity;
	
	public SearchHistoryItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		label = new TextView(getContext());
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dpToPx(14));
		label.setTextColor(ResourceUtil.getColor(R.color.normal_text));
		label.setEllipsize(TextUtils.TruncateAt.END);
		label.setSingleLine();
		int padding = DisplayUtil.dpToPx(10);
		label.setPadding(padding, 0, padding, 0);
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				DisplayUtil.dpToPx(44));
		// A tap reads entity and its listener, so setEntity must have run with a model whose
		// listener is set before the row is tapped.
		label.setOnClickListener(ListenerWrappers.wrapClick(new SearchHistoryItemClickListener(this)));
		label.setGravity(Gravity.CENTER_VERTICAL);
		addView(label, lp);
	}
	
	@Override
	public void setEntity(ItemSpec d) {
		super.setEntity(d);
		entity = (SearchHistoryModel) d;
		
		int diffHeight = DisplayUtil.dpToPx(10);
		// Insets the divider by 10dp at both ends.
		setDividerMargin(diffHeight, diffHeight);
		
		// A model without a keyword shows an empty row.
		if (entity.keyword != null) {
			label.setText(entity.keyword.associationName);
		} else {
			label.setText("");
		}
	}
}
