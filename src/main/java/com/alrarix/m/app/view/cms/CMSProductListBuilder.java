/*
 * Builds one SingleGoodsItem per ProductItem in a floor's first data group, wrapped in the floor's
 * top and bottom sections. Every cell shares the group's hashCode as groupId, and any failure
 * yields an empty list.
 */
package com.alrarix.m.app.view.cms;

import com.alrarix.m.app.entity.CmsItem;
import com.alrarix.m.app.entity.Floor;
import com.alrarix.m.app.entity.FloorDataGroup;
import com.alrarix.m.app.entity.ProductItem;

import java.util.ArrayList;
import java.util.List;

public final class CMSProductListBuilder {
	public static List buildCells(Floor floor) {
		List list = null;
		
		try {
			list = collectCells(floor);
		} catch (Throwable e) {
			e.printStackTrace();
			list = new ArrayList();
		}
		
		return list;
	}
	
	private static List collectCells(Floor floor) {
		List list = new ArrayList();

		if (floor.subMDatas.size() > 0) {
			FloorDataGroup fdg = (FloorDataGroup) floor.subMDatas.get(0);
			int groupId = fdg.hashCode();

			// The header and footer are added only when the group has data, so an empty group adds
			// no rows at all.
			if (fdg.datas != null && fdg.datas.size() != 0) {

				list.addAll(CMSSectionHeaders.buildTopSection(floor, groupId));

				for (CmsItem item : (List<CmsItem>) fdg.datas) {
					// Every entry must be a ProductItem. Otherwise the cast throws, and buildCells
					// returns an empty list.
					ProductItem pi = (ProductItem) item;

					SingleGoodsItem cell = new SingleGoodsItem();

					cell.groupId = groupId;

					cell.setGoods(pi);

					cell.applyStyle(floor.style);

					list.add(cell);
				}

				list.addAll(CMSSectionHeaders.buildBottomSection(floor, groupId));
			}
		}
		
		return list;
	}
}
