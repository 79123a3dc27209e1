/*
 * Forwards each primary-item report from the pager adapter to the owner's onPageChanged, which
 * measures that page and resizes the pager.
 */
package com.alrarix.common.view.switchPageWithTitle;

import android.view.View;

class PrimaryItemForwarder implements OnPrimaryItemListener {
	final SwitchPageWithTitleView owner;

	PrimaryItemForwarder(SwitchPageWithTitleView view) {
		owner = view;
	}

	@Override
	public void onPrimaryItemChanged(View container, int position) {
		this.owner.onPageChanged(position);
	}

}
