/*
 * Receives rating changes from a rating row; EvaluateRatingChangeListener passes values scaled by
 * 100.
 */
package com.alrarix.m.app.view.product;

public interface EvaluateRatingListener {
	public void onRatingChanged(EvaluateRatingItem item, int newValue);
}
