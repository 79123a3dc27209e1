/*
 * Holds the expanded state, the left and right labels, and the like and reply click handlers for a
 * tool row drawn by ThemeDetailToolItem.
 */
package com.alrarix.m.app.view.discover;

import android.view.View;

import com.alrarix.m.app.base.ItemSpec;

public class ThemeDetailToolEntity extends ItemSpec {
	public boolean expanded;
	public View.OnClickListener likeClick;
	public View.OnClickListener replyClick;
	public String leftText;
	public String rightText;

	public ThemeDetailToolEntity() {
		super();

		itemClass = ThemeDetailToolItem.class;
	}
}
