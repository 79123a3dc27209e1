/*
 * Hour-slot click handler for the second-shop cell. The view tag holds a decimal string index into
 * the current day's hourLines. Clicking the current hour does nothing; any other hour becomes
 * current and the cell reapplies the day.
 */
package com.alrarix.m.app.view.cms;

import android.view.View;

class CMSSecondShopClickListener implements View.OnClickListener {
	final CMSSecondShopCell cell;

	CMSSecondShopClickListener(CMSSecondShopCell cell) {
		this.cell = cell;
	}

	@Override
	public void onClick(View v) {
		int idx = Integer.parseInt((String) v.getTag());
		DayLine day = cell.data.currentDayLine;

		if (cell.data == null || cell.data.dayLines == null)
			return;
		HourLine hourline = (HourLine) day.hourLines.get(idx);
		if (hourline.equals(cell.data.currentHourLine))
			return;
		cell.data.currentHourLine = hourline;
		cell.applyShopItem(day);
	}
}
