/*
 * Callback for the pager adapter's primary item, passing container and position.
 */
package com.alrarix.common.view.switchPageWithTitle;

import android.view.View;

public interface OnPrimaryItemListener {

	void onPrimaryItemChanged(View container, int position);
}
