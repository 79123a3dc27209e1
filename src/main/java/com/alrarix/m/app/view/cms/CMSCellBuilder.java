/*
 * Turns the first data group of a floor into an ordered list of cell models: a top section with a
 * divider, a timer bar bound to the group's first item, one fast-buy cell per item that has an
 * item id, and then the bottom section. Every cell shares one groupId, taken from the group's
 * hashCode.
 */
package com.alrarix.m.app.view.cms;

import android.text.TextUtils;

import com.alrarix.m.app.entity.BannerInfo;
import com.alrarix.m.app.entity.CmsItem;
import com.alrarix.m.app.entity.Floor;
import com.alrarix.m.app.entity.FloorDataGroup;

import java.util.ArrayList;
import java.util.List;

public class CMSCellBuilder {
	/**
	 * Any Throwable thrown while collecting is printed and replaced by an empty list, so the
	 * result is never null.
	 */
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

		// Only the first group is read. A floor with no groups gives an empty list.
		if (floor.subMDatas.size() >= 1) {
			FloorDataGroup fdg = (FloorDataGroup) floor.subMDatas.get(0);
			final int groupId = fdg.hashCode();

			list.addAll(CMSSectionHeaders.buildTopSectionWithDivider(floor, groupId, true));

			if (fdg != null && fdg.datas != null && fdg.datas.size() > 0) {
				TimerBarItem timerBarItem = new TimerBarItem();
				timerBarItem.groupId = groupId;
				timerBarItem.bindData((CmsItem) fdg.datas.get(0));
				timerBarItem.applyStyle(floor.style);
				list.add(timerBarItem);

				for (CmsItem item : (List<CmsItem>) fdg.datas) {
					// An item with a null or empty itemId gets no cell, even though the first item
					// still feeds the timer bar.
					if (!TextUtils.isEmpty(((BannerInfo) item).itemId)) {
						CMSFastBuyCell2 cell = new CMSFastBuyCell2();

						cell.groupId = groupId;
						
						cell.applyStyle(floor.style);
						cell.firstEvent = ((BannerInfo) item).getEvent(0);
						cell.secondEvent = ((BannerInfo) item).getEvent(1);

						// When there is no second event, both click targets run the first event.
						if (cell.secondEvent == null) {
							cell.secondEvent = cell.firstEvent;
						}

						cell.bindData(item);

						list.add(cell);
					}
				}
			}

			list.addAll(CMSSectionHeaders.buildBottomSection(floor, groupId));
		}

		return list;
	}
}
