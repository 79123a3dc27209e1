/*
 * Sends a click on a horizontal product list item to the CMS event of the adapter item at that
 * position.
 */
package com.alrarix.m.app.view.cms;

import android.view.View;

import com.alrarix.common.view.hlistview.widget.AdapterView;
import com.alrarix.common.view.hlistview.widget.OnItemClickListener;

/*Forwards item clicks to the CMS event of the clicked product*/
class HProductsItemClickListener implements OnItemClickListener {
	final CMSHproductsListCell cell;
	
	HProductsItemClickListener(CMSHproductsListCell cell) {
    	this.cell = cell;
    }

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		try {
    		// Positions beyond the adapter's count are ignored. Any exception, such as a null
    		// event, is printed and the click is dropped.
    		if (cell.adapter.getCount() > position) {
    			cell.adapter.itemAt(position).mCmsEvent.onEvent(view);
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}
}
