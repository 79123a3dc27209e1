/*
 * List item entity whose constructor binds it to the AboutIconItem view class.
 */
package com.alrarix.m.app.view.setting;

import com.alrarix.m.app.base.BaseListItemEntity;

public class AboutIconItemEntity extends BaseListItemEntity {

	public AboutIconItemEntity() {
		this.itemViewClass = AboutIconItem.class;
	}
}
