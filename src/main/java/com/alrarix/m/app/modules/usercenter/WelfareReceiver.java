package com.alrarix.m.app.modules.usercenter;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;
import com.frame.ResourceUtil;
import com.alrarix.app.R;

/**
 * Refreshes the welfare row badge when a welfare broadcast arrives.
 */
class WelfareReceiver extends ActionReceiver<UserCenterFragment> {

    final UserCenterFragment fragment;

    WelfareReceiver(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(UserCenterFragment instance, Context context, Intent intent) {
        onWelfareBroadcast(instance, context, intent);
    }

    public void onWelfareBroadcast(UserCenterFragment instance, Context context, Intent intent) {
        // A null instance means there is no fragment to update, so the broadcast is
        // ignored.
        if (null != instance) {
            instance.refreshBadge(ResourceUtil.getString(R.string.welfare_entry));
        }
    }
}
