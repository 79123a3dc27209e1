/*
 * Supplies the follow list's adapter callbacks. A tapped FollowCellItem opens the "detail" page
 * with its itemId and logs an analytics event, while both refresh and load-more call the
 * fragment's addTopMenuBar.
 */
package com.alrarix.m.app.modules.usercenter;

import com.frame.ListAdapterListener;
import com.frame.CellModel;
import com.frame.ListContext;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.usercenter.FollowCellItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class FollowListAdapterCallback implements ListAdapterListener {

	final FollowListFragment fragment;
	
	FollowListAdapterCallback(FollowListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public List buildModels(ListContext context) {
		List models = new ArrayList();
		return models;
	}
	
	@Override
	public void onItemClick(ListContext listView, CellModel viewCell, int position) {
		// The cast and the sku access assume every clicked cell is a FollowCellItem with a
		// non-null sku; otherwise this throws.
		FollowCellItem item = (FollowCellItem)viewCell;
		HashMap extraParams = new HashMap();
        extraParams.put("itemId", item.sku.itemId);
        Navigator.getInstance().openWithParams(fragment.getActivity(), "detail", extraParams);
        
        Analytics.logEvent("UCollectedProductDetail");
	}
	
	@Override
	public void onRefresh(ListContext listView) {
		// Refresh resets pageQuery to page 1 before calling addTopMenuBar; load-more leaves
		// pageIndex as it is.
		fragment.pageQuery.pageIndex = 1;
        fragment.addTopMenuBar();
	}
	
	@Override
	public void onLoadMore(ListContext listView) {
		fragment.addTopMenuBar();
	}
	
}
