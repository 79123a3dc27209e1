/*
 * Adapter for the checkable horizontal list. Each position has a creator in creators whose single
 * cached item view is reused, a data entry in items, and a measured width in itemWidths. getView
 * binds content, measures height once and each index's width once, and after every index has a
 * width it stretches the items to span the screen. Because getView indexes creators by position,
 * creators must hold an entry for every item.
 */
package com.alrarix.common.view.switchPageWithTitle.scrolltitle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.common.log2.DisplayUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class CheckAbleHListViewAdapter extends BaseAdapter {

	private int itemHeight;
	/**
	 * Maps an Integer position to a measured width in pixels; setItems clears it.
	 */
	private Map itemWidths = new HashMap();
	protected List creators; 
	private List items;
	protected Context context;
	
	public CheckAbleHListViewAdapter(Context context) {
		
		this.context = context;
		
	}

	/**
	 * UNSPECIFIED specs let the view report its natural size.
	 */
	private static void measureView(View v) {
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		v.measure(widthSpec, heightSpec);
	}

	private void clearWidths(){
		// Passes the new count to the subclass before the cached widths are dropped.
		onItemCountChanged(items.size());
		itemWidths.clear();
	}

	
	// stretches the items so that together they fill the screen width
	private void correctWidths(){
        Set keys = itemWidths.keySet();
        int totalWidth = 0;
        for(Iterator iter = keys.iterator();iter.hasNext();){
        	Object key = iter.next();
        	totalWidth += ((Integer) itemWidths.get(key));
        }
        
        int screenWidth = DisplayUtil.getScreenWidth();
        // Stretches only when the gap exceeds 5 px, and splits the gap evenly with integer
        // division. For example, a screen of 1080 and a total of 900 over 4 items adds 45 to each.
        if (totalWidth > 0 && (totalWidth + 5 < screenWidth)) {
			int widthToAdd = (screenWidth - totalWidth) / getCount();
			DebugLog.logInfo("correct hlistview width widthToAdd = " + widthToAdd);
			for (int i = 0; i < creators.size(); i++) {
				CheckAbleItem item = ((CheckAbleItemCreator)creators.get(i)).getOrCreateItem();
				int akWidth;
		   		ViewGroup.LayoutParams param = item.getChildLayoutParams();
		    	// With child layout params, the width grows from the current measured width;
		    	// otherwise the stored width plus the extra becomes a minimum width. The stored
		    	// width is updated in both cases.
		    	if(param != null) {
			    	param.width = item.getMeasuredWidth() + widthToAdd;
			    	akWidth = param.width;
			    	item.setChildLayoutParams(param);
		    	} else {
			    	akWidth = ((Integer) itemWidths.get(i)).intValue() + widthToAdd;
			    	item.setMinimumWidth(akWidth);
		    	}
	    		itemWidths.put(i, akWidth);
	    	}
        }
	}

	public int getItemHeight() {
		return itemHeight;
	}
	
	protected abstract void onItemCountChanged(int count);
	
	public void setItems(List items){
		this.items = items;
		
		clearWidths();
		notifyDataSetChanged(); 
	}
	
	public CheckAbleItemData getItemData(int index){
		CheckAbleItemData data = (CheckAbleItemData)items.get(index);
		
		return data;
	}
	
	/**
	 * Returns 0 for indexes not yet measured.
	 */
	public int getItemWidth(int index){
		if(itemWidths != null && itemWidths.get(index) != null){
			return ((Integer)itemWidths.get(index)).intValue();
		}
		
		return 0;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return getItemData(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int index, View arg1, ViewGroup arg2) {
		CheckAbleItemCreator creator = (CheckAbleItemCreator)creators.get(index);
		CheckAbleItem item = creator.getOrCreateItem();
		ItemContent content = creator.createContent((CheckAbleItemData)items.get(index));
		item.bindContent(content);

		// Height comes from the first view bound and is kept for the adapter's lifetime.
		if (itemHeight == 0) {
			measureView(item);
			itemHeight = item.getMeasuredHeight();
		} 

		if(itemWidths.containsKey(index) == false){
			measureView(item);
			itemWidths.put(index, item.getMeasuredWidth());
		}

		// Runs only after every position has a measured width.
		if(itemWidths.size() >= getCount()) {
			correctWidths();
		} 

		return item;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
