/*
 * Callbacks from an evaluation edit row: a general click, a click at a position, and text changes
 * with the new content.
 */
package com.alrarix.m.app.view.product;

public interface EvaluateEditListener {
	public void onEditClick(EvaluateEditItem item);
	public void onEditClickAt(EvaluateEditItem item, int position);
	public void onEditTextChanged(EvaluateEditItem item, String content);
}
