/*
 * List item entity carrying an avatar URL and a title, bound in its constructor to the
 * UserAvatarItem view class.
 */
package com.alrarix.m.app.view.setting;

import com.alrarix.m.app.base.BaseListItemEntity;

public class UserAvatarItemEntity extends BaseListItemEntity {

	public String mAvatarUrl;
	public String mTitle;

	public UserAvatarItemEntity() {
		this.itemViewClass = UserAvatarItem.class;
	}

}
