/*
 * Click event that adds one product to the cart; it acts only for a positive item id and a live
 * Activity, and hands the work to a login gate first.
 */
package com.alrarix.m.app.view.cms;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alrarix.m.app.base.LoginCallbackManager;

public class AddToCartClickEvent extends CMSClickEvent {
    public long itemId;

    @Override
    public void onEvent(View v) {
        if (itemId > 0 && v != null) {
            Context ctx = v.getContext();
            // A view whose context is not an Activity gets no action.
            Activity act = ctx instanceof Activity ? (Activity)ctx : null;
            if (act != null && !act.isFinishing()) {
                LoginCallbackManager.getInstance().requireLogin(new AddToCartLoginCallback(this, act), act);
            }
        }
    }
}
