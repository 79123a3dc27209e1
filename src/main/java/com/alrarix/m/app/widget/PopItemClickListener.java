/*
 * Callback that receives the position of a clicked pop-up item.
 */
package com.alrarix.m.app.widget;

public interface PopItemClickListener {
	public void onItemClick(int position);
}
