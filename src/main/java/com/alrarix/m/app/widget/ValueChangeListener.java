/*
 * Callback receiving the source object and the new integer value of a widget.
 */
package com.alrarix.m.app.widget;

public interface ValueChangeListener {
	public void onValueChanged(Object fromView, int newValue);
}
