/*
 * Lays out CategoryInfo names as a grid of equal-width text cells, three per row, with a divider
 * line under the grid. setDataSource keeps rows in step with the item count by adding or removing
 * rows, then fills the cells. Cells in the last row that have no item are made INVISIBLE rather
 * than removed, so the filled cells keep a one-third width. Each cell carries its item index as a
 * string tag, and clicks go through a wrapped listener that holds this view.
 */
package com.alrarix.m.app.modules.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.m.app.entity.CategoryInfo;

import java.util.ArrayList;
import java.util.List;

public class GridTextView extends LinearLayout {
	private LinearLayout rowContainer;
	private List items = new ArrayList();
	GridTextViewListener callback;

	public GridTextView(Context context) {
		super(context);
		initLayout();
	}

	public GridTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	private TextView createCell(boolean shown, int tag) {
		TextView view = new TextView(getContext());
		// The tag is the flat item index (row * 3 + column) as a string, the only link from a
		// clicked cell to its item.
		view.setTag("" + tag);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil
				.getResources().getDimensionPixelSize(R.dimen.normal_small_font));
		view.setTextColor(ResourceUtil.getColor(R.color.normal_text_alpha));
		view.setBackgroundDrawable(ResourceUtil
				.getDrawable(R.drawable.grey_bg_big_corner));
		view.setEllipsize(TextUtils.TruncateAt.END);
		view.setGravity(Gravity.CENTER);
		view.setSingleLine();

		int padding = DisplayUtil.dpToPx(4);
		view.setPadding(padding, 0, padding, 0);
		view.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);

		// Width 0 with weight 1 gives each of the three cells an equal share of the row's width.
		LayoutParams params = new LayoutParams(0, DisplayUtil.dpToPx(30));
		params.weight = 1f;
		int margin = ResourceUtil.getResources().getDimensionPixelSize(
				R.dimen.bmid_padding);
		params.leftMargin = margin;
		params.topMargin = margin;
		params.bottomMargin = 1;
		view.setOnClickListener(ListenerWrappers.wrapClick(new GridTextViewClickListener(this)));
		view.setLayoutParams(params);
		return view;
	}

	private void initLayout() {
		setOrientation(LinearLayout.VERTICAL);
		initViews();
	}

	private void addRow(int tagNumber) {
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Rows are tagged with their row index; cells get indices row * 3 to row * 3 + 2.
		linearLayout.setTag("" + tagNumber);
		rowContainer.addView(linearLayout, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		for (int dex = 0; dex < 3; dex++)
			linearLayout.addView(createCell(true, tagNumber * 3 + dex));
	}

	private void initViews() {
		rowContainer = new LinearLayout(getContext());
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rowContainer.setOrientation(LinearLayout.VERTICAL);
		int padding = DisplayUtil.dpToPx(10);
		rowContainer.setPadding(0, 0, padding, padding);
		addView(rowContainer, params);
		// divider line
		View view = new View(getContext());
		view.setBackgroundColor(ResourceUtil.getColor(R.color.divider_line));
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
				DisplayUtil.dpToPx(1)));
	}

	public void setCallback(GridTextViewListener listener) {
		callback = listener;
	}

	public void setDataSource(List itemList) {
		if (itemList == null) {
			itemList = new ArrayList();
		}
		int rawCount = itemList.size();
		// Rows are the ceiling of count / 3. For 7 items endRow is 1 and rowNumber is 3. The old
		// row count is worked out the same way from the previous item count, which matches the
		// rows already present.
		int endRow = rawCount % 3;
		int rowNumber = rawCount / 3 + (endRow == 0 ? 0 : 1);
		int oldCount = items.size();
		int oldRowNumber = oldCount % 3 == 0 ? 0 : 1;
		oldRowNumber += oldCount / 3;
		if (rowNumber != oldRowNumber)
			if (oldRowNumber > rowNumber)
				rowContainer.removeViews(rowNumber, oldRowNumber - rowNumber);
			else
				for (int dex = oldRowNumber; dex < rowNumber; dex++)
					addRow(dex);
		items.clear();
		items.addAll(itemList);

		for (int j = 0; j < rowNumber; j++)
			for (int i = 0; i < 3; i++) {
				LinearLayout linearLayout = (LinearLayout) rowContainer.getChildAt(j);
				TextView view = (TextView) linearLayout.getChildAt(i);
				int dex = j * 3 + i;
				// Cells past the item count keep their old text but are hidden by the visibility
				// step below.
				if (dex < rawCount) {
					CategoryInfo info = (CategoryInfo) items.get(dex);
					view.setText(info.name);
				}
				// Only the last row can hide cells. With endRow 1, just column 0 stays visible;
				// with endRow 0 the row is full and every cell shows.
				boolean shown = j != rowNumber - 1 || (endRow == 0 || endRow > i);
				view.setVisibility(shown ? VISIBLE : INVISIBLE);
			}
	}

}
