/*
 * Self-rescheduling main-thread poll. While getListViewHeight still equals the index given at
 * construction, it runs again every 100 ms. Once they differ, it checks the first list item: if
 * that item is an ErrorPromptEntity, it sets the item's buttonTextResId from getListHeight and
 * resets the data. In that case it does not reschedule.
 */
package com.alrarix.m.app.modules.shoppingcart;

import com.alrarix.common.log2.TaskExecutor;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.view.common.ErrorPromptEntity;

class CartRefreshTask implements Runnable {

	final ShoppingCartFragment cartFragment;
	int runCount;
	final int index;

	CartRefreshTask(ShoppingCartFragment fragment, int index) {
		cartFragment = fragment;
		this.index = index;
		runCount = 0;
	}

	@Override
	public void run() {

		// runCount counts earlier runs, so the 101st run sees 100 and cancels instead of
		// continuing.
		if (runCount > 99) { // 最多约10秒
			TaskExecutor.getMainInstance().cancel(this);
			return;
		}
		runCount++;
		if (index == cartFragment.getListViewHeight()) { // 当前page
			TaskExecutor.getMainInstance().executeDelayed(this, 100L);
		} else { // 如果切换page，刷新列表
			ItemSpec itemspec = (ItemSpec) cartFragment.items.get(0);
			if (itemspec instanceof ErrorPromptEntity) {
				((ErrorPromptEntity) itemspec).buttonTextResId = cartFragment.getListHeight();
				cartFragment.setData(cartFragment.items);
			}
		}
	}
}
