/*
 * List adapter that shows the associationName of each HistoryItem as a plain text row. It copies
 * the given list when it is built, so later changes to that list do not show.
 */
package com.alrarix.m.app.modules.search;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.HistoryItem;

import java.util.ArrayList;
import java.util.List;

 class SearchTextAdapter extends BaseAdapter {

     final SearchDefaultView view;
     
     /**
      * Never null; a null list passed to the constructor leaves it empty.
      */
     private List<HistoryItem> items = new ArrayList<HistoryItem>();
    
	public SearchTextAdapter(SearchDefaultView _V, List<HistoryItem> aList) {
	    this.view = _V;
	    
		if (aList != null) {
			items.addAll(aList);
		}

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are not exposed as items: getItem always returns null and getItemId always returns
		// 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryItem entity = items.get(position);
		TextView view = null;
		// Styling is set only on newly created rows; recycled rows keep their styling and only get
		// new text.
		if (convertView == null) {
			view = new TextView(this.view.getContext());
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getResources().getDimension(R.dimen.normal_font));
			view.setTextColor(ResourceUtil.getColor(R.color.normal_text));
            view.setBackgroundColor(ResourceUtil.getColor(R.color.white));
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, 44);
			view.setLayoutParams(lp);
		} else {
			view = (TextView) convertView;
		}

		view.setText(entity.associationName);

		return view;
	}
	
}
