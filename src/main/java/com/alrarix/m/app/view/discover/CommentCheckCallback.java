/*
 * Receives like-checkbox taps from a comment row, with the checkbox and its comment entity.
 */
package com.alrarix.m.app.view.discover;

import android.widget.CheckBox;

public interface CommentCheckCallback {
	public void onCheckChanged(CheckBox checkView, ThemeDetailCommentEntity entity);
}
