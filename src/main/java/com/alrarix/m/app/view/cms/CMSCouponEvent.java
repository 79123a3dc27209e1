/*
 * Coupon click event that needs a positive bagId, a non-empty type and a view whose context is a
 * live Activity. It then asks LoginCallbackManager for a login and continues in
 * CMSCouponLoginCallback.
 */
package com.alrarix.m.app.view.cms;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alrarix.m.app.base.LoginCallbackManager;

public class CMSCouponEvent extends CMSClickEvent
{

    public String type;
    public long   bagId;

    @Override
    public void onEvent(View v)
    {
        if(this.bagId<=0 || TextUtils.isEmpty(this.type)){
            return;
        }

        Context ctx = v == null ? null : v.getContext();
        final Activity activity = ctx instanceof Activity ? (Activity) ctx : null;
        // The loading indicator and toasts that follow all use this Activity.
        if (activity == null || activity.isFinishing())
        {
            return;
        }
        LoginCallbackManager.getInstance().requireLogin(new CMSCouponLoginCallback(this, activity), activity);
    }
}
