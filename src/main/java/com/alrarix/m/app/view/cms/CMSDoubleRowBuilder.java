/*
 * Lays out a floor of two data groups as image rows: the top section, rows built from the second
 * group's items, then the bottom section, all under one group id. The first group's first item
 * only sets the column count, through bindItem on a head row that is never added. buildOrEmpty
 * prints any throwable and returns an empty list.
 */
package com.alrarix.m.app.view.cms;

import com.alrarix.m.app.entity.CmsItem;
import com.alrarix.m.app.entity.Floor;
import com.alrarix.m.app.entity.FloorDataGroup;

import java.util.ArrayList;
import java.util.List;

public class CMSDoubleRowBuilder {

	public static List buildOrEmpty(Floor floor) {
		List placeHolder;
		try {
			placeHolder = buildRows(floor);
		} catch (Throwable e) {
			e.printStackTrace();
			placeHolder = new ArrayList();
		}
		return placeHolder;
	}

	private static List buildRows(Floor floor) {
		List rows = new ArrayList();
		int groupId;
		FloorDataGroup group1, group2;

		// Any other group count yields an empty list, with no top or bottom section.
		if (floor.subMDatas.size() != 2)
			return rows;
		// Add top section
		group1 = (FloorDataGroup) floor.subMDatas.get(0);
		group2 = (FloorDataGroup) floor.subMDatas.get(1);
		groupId = group1.hashCode();
		rows.addAll(CMSSectionHeaders.buildTopSection(floor, groupId));

		// The first item of the first group carries the column count
		CMSImgsHorizontalLineItem headRow = new CMSImgsHorizontalLineItem();
		headRow.groupId = groupId;
		headRow.applyStyle(floor.style);
		if (floor.style != null) {
			headRow.border = floor.style.border;
			headRow.backgroundColor = floor.style.backgroundColor;
		}
		CmsItem headItem = (CmsItem) group1.datas.get(0);
		headRow.bindItem(headItem);
		int perRowCount = headRow.columnCount;
		// A zero column count ends the build after the top section, which also keeps the division
		// and modulo below from dividing by zero.
		if (perRowCount == 0)
			return rows;
		// Full rows come first, then one partial row for the remainder. With 7 items in 3 columns
		// there are 2 full rows (items 0 to 5), then a last row holding item 6. Its events array
		// keeps length 3, with slots 1 and 2 left null.
		int rowsCount = group2.datas.size() / perRowCount;

		for (int rowIndex = 0; rowIndex < rowsCount; ++rowIndex) {
			CMSImgsHorizontalLineItem row = new CMSImgsHorizontalLineItem();
			row.groupId = groupId;
			row.applyStyle(floor.style);

			if (floor.style != null) {
				row.border = floor.style.border;
				row.backgroundColor = floor.style.backgroundColor;
			}
			row.columnCount = headRow.columnCount;
			row.events = new CMSClickEvent[headRow.columnCount];

			for (int colIndex = 0; colIndex < headRow.columnCount; ++colIndex) {
				CmsItem item = (CmsItem) group2.datas.get(headRow.columnCount
						* rowIndex + colIndex);
				row.bindItem(item);
				row.events[colIndex] = item.getEvent(0);
			}
			rows.add(row);
		}
		int left = group2.datas.size() % perRowCount;
		if (left > 0) {
			CMSImgsHorizontalLineItem row = new CMSImgsHorizontalLineItem();
			row.groupId = groupId;
			row.applyStyle(floor.style);

			if (floor.style != null) {
				row.border = floor.style.border;
				row.backgroundColor = floor.style.backgroundColor;
			}
			row.columnCount = headRow.columnCount;
			row.events = new CMSClickEvent[headRow.columnCount];

			for (int colIndex = 0; colIndex < left; ++colIndex) {
				CmsItem item = (CmsItem) group2.datas
						.get(headRow.columnCount * rowsCount + colIndex);
				row.bindItem(item);
				row.events[colIndex] = item.getEvent(0);
			}
			rows.add(row);
		}
		// Add bottom section
		rows.addAll(CMSSectionHeaders.buildBottomSection(floor, groupId));
		return rows;
	}
}
