/*
 * Plain list-row model holding the view class to render, two line flags and an identifier that
 * defaults to "item".
 */
package com.alrarix.m.app.base;

/**
 * 列表条目数据 Model 类
 * 
 */
public class BaseListItemEntity {

	public BaseListItemEntity() {
		// Empty constructer
	}

	public Class<?> itemViewClass;
	public int lineVisible = 0;
	public int lineIntent;
	public String identifier = "item";
}
