/*
 * Dialog callback for unfollowing one item. Only when the pressed action equals the localized
 * confirm string does it call cancelCollect for the item and log UCollectedCancel; any other
 * action does nothing.
 */
package com.alrarix.m.app.modules.usercenter;

import android.app.Dialog;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.view.usercenter.FollowCellItem;

class FollowListCancelConfirmListener implements DialogListener {

	final FollowListFragment		fragment;
	final FollowCellItem			item;
	
	FollowListCancelConfirmListener(FollowListFragment fragment, FollowCellItem item) {
		this.fragment = fragment;
		this.item = item;
	}
	
	@Override
	public void onDialogAction(Dialog dialog, String action) {
		if (ResourceUtil.getString(R.string.confirm).equals(action)){
			fragment.cancelCollect(item);
			Analytics.logEvent("UCollectedCancel");
		}
	}
	
}
