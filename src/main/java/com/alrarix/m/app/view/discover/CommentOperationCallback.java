/*
 * Receives clicks on a comment row's operation control, with the clicked view and the comment
 * entity.
 */
package com.alrarix.m.app.view.discover;

import android.view.View;

public interface CommentOperationCallback {
	public void onOperationClick(View v, ThemeDetailCommentEntity entity);
}
