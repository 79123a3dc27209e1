/*
 * List item entity carrying a user's UserInfo, its UserExtraInfo and a UserHeaderView listener;
 * the constructor binds it to the UserHeaderItem view class.
 */
package com.alrarix.m.app.view.usercenter;

import com.alrarix.m.app.base.BaseListItemEntity;
import com.alrarix.m.app.entity.UserExtraInfo;
import com.alrarix.m.app.entity.UserInfo;

public class UserHeaderItemEntity extends BaseListItemEntity {

    public UserInfo user;
    public UserExtraInfo userExtraInfo;
    public UserHeaderView.UserHeaderViewListener listener;

    public UserHeaderItemEntity() {
        this.itemViewClass = UserHeaderItem.class;
    }
}
