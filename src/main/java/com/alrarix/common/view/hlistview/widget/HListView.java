/*
 * Builds every adapter item into one horizontal LinearLayout inside the scroll view, with no view
 * recycling. setAdapter moves the data observer to the new adapter and rebuilds; any data change
 * rebuilds the whole row again. Visible positions and selection are worked out from the children's
 * edges against scrollX, so a child's index always equals its adapter position.
 */
package com.alrarix.common.view.hlistview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling list: one row of the adapter's item views, rebuilt when the adapter's
 * data changes; a tap on an item goes to the item click listener.
 */
public class HListView extends AdapterView {

	/**
	 * Only child of the scroll view; child i is the view for adapter position i.
	 */
	private final LinearLayout row;
	private ListAdapter adapter;
	/**
	 * Both change and invalidation rebuild all item views, not only the changed ones.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			populate();
		}

		@Override
		public void onInvalidated() {
			populate();
		}
	};

	public HListView(Context context) {
		this(context, null);
	}

	public HListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setHorizontalScrollBarEnabled(false);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		// WRAP_CONTENT width lets the row grow past the view's width, which is what gives the
		// HorizontalScrollView something to scroll.
		addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(Adapter adapter) {
		// Cast: an Adapter that is not a ListAdapter throws ClassCastException here.
		setAdapter((ListAdapter) adapter);
	}

	public void setAdapter(ListAdapter adapter) {
		// Unregisters from the old adapter first, so its later changes no longer rebuild this row.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// With a null adapter this just empties the row.
		populate();
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	private void populate() {
		// Views are created anew every time, with convertView null.
		row.removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			final View item = adapter.getView(i, null, row);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						// The id is asked of the adapter field at tap time, not when the view was
						// built.
						onItemClickListener.onItemClick(HListView.this, item, position, adapter.getItemId(position));
					}
				}
			});
			row.addView(item);
		}
	}

	/**
	 * First child whose right edge passes scrollX: with 100px children and scrollX 150, child 0
	 * (right 100) fails and child 1 (right 200) is returned; 0 when none qualifies, including an
	 * empty row.
	 */
	public int getFirstVisiblePosition() {
		for (int i = 0; i < row.getChildCount(); i++) {
			if (row.getChildAt(i).getRight() > getScrollX()) {
				return i;
			}
		}
		return 0;
	}

	public int getLastVisiblePosition() {
		// Scans from the end for the first child that starts left of the visible right edge; an
		// empty row returns -1.
		int right = getScrollX() + getWidth();
		for (int i = row.getChildCount() - 1; i >= 0; i--) {
			if (row.getChildAt(i).getLeft() < right) {
				return i;
			}
		}
		return row.getChildCount() - 1;
	}

	public void setSelection(int position) {
		setSelectionFromLeft(position, 0);
	}

	/** Scrolls so that the item's left edge sits offset pixels from the view's left edge. */
	public void setSelectionFromLeft(final int position, final int offset) {
		if (position < 0 || position >= row.getChildCount()) {
			return;
		}
		View item = row.getChildAt(position);
		// Defers only when the item has no width and the view has not been laid out, so a real
		// zero-width item after layout still scrolls at once.
		if (item.getWidth() == 0 && !isLaidOut()) {
			// Not laid out yet: scroll once the row has its positions.
			post(new Runnable() {
				@Override
				public void run() {
					setSelectionFromLeft(position, offset);
				}
			});
			return;
		}
		// Target x is the item's left minus offset: left 300 with offset 40 animates to 260.
		smoothScrollTo(item.getLeft() - offset, 0);
	}
}
