/*
 * Click handler for the cart's delete action. With nothing selected, it shows a one-button
 * warning. Otherwise it shows a Delete/Cancel confirmation, and DeleteConfirmListener2 removes the
 * selected items from there.
 */
package com.alrarix.m.app.modules.shoppingcart;

import android.view.View;

import com.frame.DialogHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;

class DeleteClickListener implements View.OnClickListener {

	final ShoppingCartFragment cartFragment;

	DeleteClickListener(ShoppingCartFragment fragment) {
		cartFragment = fragment;
	}

	@Override
	public void onClick(View view) {

		if (cartFragment.cartStorage.isNoneSelected()) {
			// setCancelable(true) on the returned dialog lets the back key dismiss it.
			DialogHelper.showAlertDialog(cartFragment.getActivity(),
					ResourceUtil.getString(R.string.shopping_cart_detele_warning),
					ResourceUtil.getString(R.string.confirm),
					new ClearWarningDialogListener(this)).setCancelable(true);
		} else { // 正常流程
			DialogHelper.showConfirmDialog(cartFragment.getActivity(),
					ResourceUtil.getString(R.string.delete_item_from_shoppingcart),
					ResourceUtil.getString(R.string.delete), ResourceUtil.getString(R.string.cancel),
					new DeleteConfirmListener2(this)).setCancelable(true);
		}
	}
}
