/*
 * Opens an activity page: it builds a Navigator address of type "activity" with a fixed activityId
 * and opens it in the fragment's activity. MyCouponFragment attaches it to the nav bar's right
 * button.
 */
package com.alrarix.m.app.modules.coupon;

import android.view.View;

import com.alrarix.m.app.navigation.Navigator;

import java.util.HashMap;

class OpenActivityClickListener implements View.OnClickListener {

    final MyCouponFragment fragment;
    OpenActivityClickListener(MyCouponFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> params = new HashMap<String, String>();
        // 写死活动的id
        params.put("activityId", String.valueOf(476));
        String url1 = Navigator.getInstance().buildUrl("activity", params, null);

        Navigator.getInstance().open(fragment.getActivity(), url1);

    }
}
