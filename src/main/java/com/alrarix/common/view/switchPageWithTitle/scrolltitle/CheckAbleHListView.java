/*
 * A horizontal list that keeps exactly one checked item. A tap goes through ItemClickForwarder to
 * selectItem, which marks only that position's data as checked, redraws the adapter, scrolls the
 * item toward the middle and then tells the CheckListener. The list accepts only a
 * CheckAbleHListViewAdapter, and it uses that adapter's measured item widths for centring.
 */
package com.alrarix.common.view.switchPageWithTitle.scrolltitle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.ListAdapter;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.common.view.hlistview.widget.HListView;

public class CheckAbleHListView extends HListView {

	private CheckAbleHListViewAdapter checkAdapter;
	private CheckListener checkListener;

	public CheckAbleHListView(Context context) {
		super(context);
		setupItemClick();
	}

	public CheckAbleHListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupItemClick();
	}

	public CheckAbleHListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupItemClick();
	}

	/**
	 * If every item is already visible (first visible is 0 and last is count-1), it only selects.
	 * Otherwise it offsets the item by half the list width minus half the item width; for example,
	 * a width of 720 and an item of 120 give an offset of 300.
	 */
	private void centerItem(int itemPosition) {
		if (checkAdapter != null) {
			if (getFirstVisiblePosition() == 0
					&& getLastVisiblePosition() == checkAdapter.getCount() - 1) {
				setSelection(itemPosition);
			} else {
				// place the item in the middle of the visible width
				int w = getWidth();
				int itemWidth = checkAdapter.getItemWidth(itemPosition);
				int offset = w / 2 - itemWidth / 2;
				setSelectionFromLeft(itemPosition, offset);
			}
		}
	}

    private void setupItemClick() {
    	setOnItemClickListener(new ItemClickForwarder(this));
    }

	public CheckListener getCheckListener() {
		return checkListener;
	}

	/**
	 * Needs an adapter set first, because the loop reads checkAdapter directly.
	 */
	public void selectItem(int pos) {
		for (int i = 0; i < checkAdapter.getCount(); i++) {
			checkAdapter.getItemData(i).checked = i == pos;
		}

		checkAdapter.notifyDataSetChanged();
		centerItem(pos);

		if (checkListener != null) {
			checkListener.onChecked(pos);
		}
	}
	
	
	public void scrollToItem(int pos) {
		centerItem(pos);
	}

	@Override
	public void setAdapter(Adapter a) {
		setAdapter((ListAdapter) a);
	}

	@Override
	public void setAdapter(ListAdapter a) {
		// Any other adapter is logged and dropped, and the previously set adapter stays in place.
		if (!(a instanceof CheckAbleHListViewAdapter)) {
			DebugLog.logError("adapter 类型应为 CheckAbleHListViewAdapter");
			return;
		}

		checkAdapter = (CheckAbleHListViewAdapter) a;
		super.setAdapter(a);
	}

	public void setCheckListener(CheckListener checkListener) {
		this.checkListener = checkListener;
	}
}
