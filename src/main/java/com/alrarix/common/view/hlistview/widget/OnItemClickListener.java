/*
 * Receives taps on HListView items with position and adapter id.
 */
package com.alrarix.common.view.hlistview.widget;

import android.view.View;

public interface OnItemClickListener {
	void onItemClick(AdapterView parent, View view, int position, long id);
}
