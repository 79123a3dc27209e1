/*
 * Callback that receives the chosen title position and the page Fragment shown for it.
 */
package com.alrarix.common.view.switchPageWithTitle;

import android.support.v4.app.Fragment;

public interface PageSwitchListener {
	
	void onPageSwitched(int titlePosition, Fragment selectedPage);
}
