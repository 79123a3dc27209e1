/*
 * Integer tab codes 0, 1 and 2, held in non-final static fields.
 */
package com.alrarix.m.app.entity;

public class TabType {
	public static int TAB_ALL = 0;
	public static  int TAB_ONE = 1;
	public static  int TAB_TWO = 2;
}
