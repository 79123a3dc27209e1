/*
 * Converts a BlockStyle into display values: a color int, plus a border and bottom margin that
 * fall back to defaults for negative input.
 */
package com.alrarix.m.app.entity;

import android.graphics.Color;
import android.text.TextUtils;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.BlockStyle;

public class FloorStyle extends FieldCopyEntity {
	public int backgroundColor;
	public String backgroundUrl;
	public int border;
	public int marginBottom;

	/**
	 * Accepts color codes with a "#", "0x" or no prefix, so "0xFF0000" and "FF0000" both become
	 * "#FF0000"; any string Color.parseColor rejects yields 0.
	 */
	private static int parseColorString(String colorCode) {
		if (!colorCode.startsWith("#")) {
			if (colorCode.startsWith("0x")) {
				colorCode = "#" + colorCode.substring(2);
			} else {
				colorCode = "#" + colorCode;
			}
		}

		int result = 0;
		try {
			result = Color.parseColor(colorCode);
		} catch (Throwable e) {

		}

		return result;
	}

	@Override
	public void setValue(Object obj) {
		// A null obj leaves every field untouched; a non-null obj must be a BlockStyle, or the
		// cast fails.
		if (obj != null) {
			super.setValue(obj);
			BlockStyle bs = (BlockStyle) obj;
			if (!TextUtils.isEmpty(bs.backgroundColor)) {
				this.backgroundColor = parseColorString(bs.backgroundColor);
			}

			// Negative values count as unset, so border falls back to 1 and marginBottom to 10,
			// while 0 is kept as given.
			if (bs.border < 0) {
				this.border = 1;
			} else {
				this.border = bs.border;
			}

			if (bs.marginBottom < 0) {
				this.marginBottom = 10;
			} else {
				this.marginBottom = bs.marginBottom;
			}
		}
	}
}
