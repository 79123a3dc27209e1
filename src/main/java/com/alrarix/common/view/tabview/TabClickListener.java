/*
 * Default tab click handler that selects the tab whose view id matches the clicked view.
 */
package com.alrarix.common.view.tabview;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final SFTabsView tabs;

	TabClickListener(SFTabsView owner) {
		this.tabs = owner;
	}

	@Override
	public void onClick(View v) {
		this.tabs.selectTabById(v.getId());
	}
}
