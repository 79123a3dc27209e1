/*
 * Clicking the first tab button selects tab one, restyles the tabs and reports index 0.
 */
package com.alrarix.m.app.view.common;

import android.view.View;

class TabOneClickListener implements View.OnClickListener {
	final TwoCheckGroupView view;

	TabOneClickListener(TwoCheckGroupView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.selectedTab = TabIndex.INDEX_ONE;
		view.notifyTabSelected(0);
	}
}
