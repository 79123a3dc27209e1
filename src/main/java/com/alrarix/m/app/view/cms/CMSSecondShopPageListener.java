/*
 * Day-tab handler for the second-shop cell. The checked position indexes dayLines, that day
 * becomes current, findCurrentHourLine recomputes its hour, and the cell reapplies the day.
 */
package com.alrarix.m.app.view.cms;

import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckListener;

class CMSSecondShopPageListener implements CheckListener {
	final CMSSecondShopCell cell;

	CMSSecondShopPageListener(CMSSecondShopCell cell) {
		this.cell = cell;
	}

	@Override
	public void onChecked(int pos) {
		if (cell.data == null || cell.data.dayLines == null)
			return;
		DayLine day = (DayLine) cell.data.dayLines.get(pos);
		if (day.equals(cell.data))
			return;
		cell.data.currentDayLine = day;
		cell.data.currentHourLine = cell.data.findCurrentHourLine();
		cell.applyShopItem(day);
	}
}
