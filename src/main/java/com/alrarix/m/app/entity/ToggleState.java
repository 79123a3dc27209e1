/*
 * Integer codes 0 for off and 1 for on, held in non-final static fields.
 */
package com.alrarix.m.app.entity;

public class ToggleState {
	public static int STATE_OFF = 0;
	public static int STATE_ON = 1;
}
