/*
 * Three page-style constants with no fields or behaviour of their own.
 */
package com.alrarix.common.view.switchPageWithTitle;

public enum PageType {
	
	TYPE1,
	
	TYPE2,
	
	/** 可以滑动
	 * */
	SCROLLABLE,
}
