/*
 * Item click listener that routes every tap on the horizontal list to its owner's selectItem, so
 * taps and programmatic selection share one path.
 */
package com.alrarix.common.view.switchPageWithTitle.scrolltitle;

import android.view.View;

import com.alrarix.common.view.hlistview.widget.AdapterView;
import com.alrarix.common.view.hlistview.widget.OnItemClickListener;

class ItemClickForwarder implements OnItemClickListener {
	final CheckAbleHListView owner;
	
	ItemClickForwarder(CheckAbleHListView owner) {
		this.owner = owner;
	}


	@Override
	public void onItemClick(AdapterView arg0, View arg1, int pos, long arg3) {
		owner.selectItem(pos);
	}
}
