/*
 * Handles the delete confirmation. On the Delete button it collects every cart status marked
 * checked and drops each from the selection storage. It then sends the list through
 * ProductCartBiz.checkItems with the fragment's dataCallback.
 */
package com.alrarix.m.app.modules.shoppingcart;

import android.app.Dialog;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.biz.ProductCartBiz;
import com.alrarix.m.app.entity.CartItemStatus;

import java.util.ArrayList;
import java.util.List;

class DeleteConfirmListener2 implements DialogListener {

	final DeleteClickListener deleteListener;

	DeleteConfirmListener2(DeleteClickListener parent) {
		this.deleteListener = parent;
	}

	@Override
	public void onDialogAction(Dialog dialog, String identifier) {

		// Buttons are told apart by label, so this compares against the same localized string
		// DeleteClickListener used for the Delete button; any other button does nothing.
		if (identifier.equals(ResourceUtil.getString(R.string.delete))) {

			List<CartItemStatus> list = new ArrayList<CartItemStatus>();
			int size = deleteListener.cartFragment.cartResult.goodStatus.size();
			for (int i = 0; i < size; ++i) {
				CartItemStatus status = (CartItemStatus) deleteListener.cartFragment.cartResult.goodStatus.get(i);
				// A checked value of 1 marks a selected item; the loop walks goodStatus, so
				// removing from storage does not shift it.
				if (deleteListener.cartFragment.cartStorage.getCheckedValue(status) == 1) {
					list.add(status);
					deleteListener.cartFragment.cartStorage.removeItem(status);
				}
			}
			ProductCartBiz.checkItems(list, deleteListener.cartFragment.dataCallback);
			Analytics.logEvent("SCartDeleteSelected");
		}
	}
}
