/*
 * Data holder describing one item kind: its view type, sort position, name, class and visibility.
 */
package com.alrarix.m.app.base;

public class ItemSpec {

	/**
	 * Item对应的view类型
	 *
	 */
	public int viewType;

	/**
	 * Item的排序
	 *
	 */
	public int sortIndex = 0;

	/**
	 * Item的名称
	 *
	 */
	public String itemName = "item";

	/**
	 * Item对应的Class
	 *
	 */
	public Class itemClass;

	public int visibility;
}
