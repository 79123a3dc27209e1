/*
 * Called by selectItem with the newly checked position after the adapter redraws.
 */
package com.alrarix.common.view.switchPageWithTitle.scrolltitle;

public interface CheckListener {
	
	void onChecked(int position);
}
