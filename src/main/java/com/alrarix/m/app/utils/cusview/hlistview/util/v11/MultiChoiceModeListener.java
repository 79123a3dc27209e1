/*
 * Action mode callback that is also told when an item's checked state changes, with its position
 * and id.
 */
package com.alrarix.m.app.utils.cusview.hlistview.util.v11;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ActionMode;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public interface MultiChoiceModeListener extends ActionMode.Callback {
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
}
