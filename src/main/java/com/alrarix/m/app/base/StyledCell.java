/*
 * Base for cell models that carry a group id and style flags, and take border and background from
 * a floor style.
 */
package com.alrarix.m.app.base;

import com.frame.CellModel;
import com.alrarix.m.app.entity.FloorStyle;

public abstract class StyledCell extends CellModel {
	/**
	 * The channel tab-bar and shop listeners use this to find the contiguous rows that belong to
	 * one tab bar or shop cell.
	 */
	public int groupId;
	public boolean styleEnabled;
	public boolean useStyleBackground;
	public boolean useItemSpacing;
	public boolean fillWidth;
	public boolean clickable;

	/**
	 * 给item的背景设置样式
	 * @param floorStyle
	 */
	public void applyStyle(FloorStyle floorStyle) {
        // A null style resets both inherited values to 0.
        if (floorStyle != null) {
            border = floorStyle.border;
            backgroundColor = floorStyle.backgroundColor;
        } else {
            border = 0;
            backgroundColor = 0;
        }
    }
}
