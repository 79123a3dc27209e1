/*
 * Callback for a click on a list row, given its position and row id.
 */
package com.alrarix.m.app.view.product;

public interface ItemClickListener {
	public void onItemClick(int position, long rowId);
}
