/*
 * Receives a confirmed single tap on a view, in view coordinates.
 */
package com.alrarix.common.view.picBrowser;

import android.view.View;

/** A single tap on the view, at (x, y) in the view. */
public interface OnViewTapListener {
	void onViewTap(View view, float x, float y);
}
