/*
 * List entry for the user center header, carrying user info, extra user center info and the header
 * listener.
 */
package com.alrarix.m.app.view.usercenter;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.UserCenterInfo;
import com.alrarix.m.app.entity.UserInfo;

public class UserHeaderEntity extends ItemSpec {

    public UserInfo userInfo;
    public UserCenterInfo userCenterInfo;
    public UserHeaderListener listener;

    public UserHeaderEntity() {
        itemClass = UserHeaderItem.class;
    }
}
