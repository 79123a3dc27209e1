/*
 * List row that wraps a UserHeaderView and passes the bound entity's user info, extra info and
 * listener to it.
 */
package com.alrarix.m.app.view.usercenter;

import android.content.Context;

import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class UserHeaderItem extends BaseListItem {

    private UserHeaderEntity entity;

    private UserHeaderView headerView;


    public UserHeaderItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {
        // The header view is built in code and added as a child, not inflated from a layout.
        headerView =  new UserHeaderView(getContext());
        this.addView(headerView);
    }

    @Override
    public void setEntity(ItemSpec spec) {
        super.setEntity(spec);
        // The spec must be a UserHeaderEntity; the user, extra info and listener are pushed to the
        // view each time the row is bound.
        this.entity = (UserHeaderEntity) spec;
        headerView.setUser(entity.userInfo);
        headerView.setUserExtraInfo(entity.userCenterInfo);
        headerView.setListener(entity.listener);
    }

}
