/*
 * Generic page of results with page index, counts, a more-pages flag and the items.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BaseListEntity<T> extends BaseSerialEntity {
	public int pageIndex;
	public int rows; // 分页时，该页码下的记录总数
	public long totalNum; // 符合条件的结果总数
	public boolean hasMore;
	/**
	 * Starts as an empty list so subclasses can append directly.
	 */
	public List<T> values = new ArrayList<T>();

}
