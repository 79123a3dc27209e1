/*
 * List entry for the order tab bar, holding user center data and the tab click listener.
 */
package com.alrarix.m.app.view.usercenter;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.UserCenterInfo;

public class OrderTabBarEntity extends ItemSpec {

	public UserCenterInfo userCenterInfo;
	public OrderTabListener listener;

	public OrderTabBarEntity() {
		itemClass = OrderTabBarItem.class;
	}
}
