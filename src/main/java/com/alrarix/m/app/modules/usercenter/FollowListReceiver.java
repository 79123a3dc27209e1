/*
 * Keeps the follow list in step with collect broadcasts. A new collect marks the fragment for
 * reload only when the list is empty, while an uncollect removes the matching cell and marks a
 * reload if the list was, or becomes, empty.
 */
package com.alrarix.m.app.modules.usercenter;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;
import com.frame.CellModel;
import com.alrarix.m.app.view.usercenter.FollowCellItem;

class FollowListReceiver extends ActionReceiver {

	final FollowListFragment fragment;
	
	FollowListReceiver(FollowListFragment fragment) {
		this.fragment = fragment;
	}
	
	public void handleReceive(FollowListFragment followList, Context context, Intent intent) {
	    String action = intent.getAction();
	    // A missing itemId extra reads as 0, which matches only a sku whose itemId is 0.
	    long itemId = intent.getLongExtra("itemId", 0);
	    if (action.equals("NotificationItemCollected")){
	    	if (followList.tableController.getCount() < 1){
	    		fragment.needsReload = true;
	    	}
	    } else if (action.equals("NotificationItemCancelCollected")){
	    	int itemSize = followList.tableController.getCount();
	    	if (itemSize > 0){
	    		FollowCellItem targetItem = null;
	    		// The search stops at the first FollowCellItem whose sku has the broadcast itemId.
	    		// Cells of other types are skipped.
	    		for (int i = 0; i < itemSize; ++i){
	    			CellModel cellItem = followList.tableController.getItem(i);
	    			if (cellItem instanceof FollowCellItem){
	    				FollowCellItem item = (FollowCellItem)cellItem;
	    				if (item.sku != null && item.sku.itemId == itemId){
	    					targetItem = item;
	    					break;
	    				}
	    			}
	    		}
	    		
	    		if (targetItem != null){
	    			followList.tableController.remove(targetItem);
	    			// itemSize is the count taken before removal, so a value of 1 means the list
	    			// is now empty. For example, removing the only cell from a count of 1 sets
	    			// needsReload.
	    			if (itemSize <= 1){
	    				fragment.needsReload = true;
	    			} 
	    		}
	    	} else {
	    		fragment.needsReload = true;
	    	}
	    }
	}
	
	@Override
	public void onReceive(Object target, Context context, Intent intent) {
	    handleReceive((FollowListFragment) target, context, intent);
	}
	
}
