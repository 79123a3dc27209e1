/*
 * Opens the activity page for a promotion group's header row. It passes the group's subject id to
 * the navigator's "activity" route as the "activityId" parameter, using the fragment's hosting
 * activity.
 */
package com.alrarix.m.app.modules.shoppingcart;

import android.view.View;

import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.shoppingcart.ShoppingCartGroupDividingEntity;

import java.util.HashMap;

class ActivityClickListener implements View.OnClickListener {
    final ShoppingCartFragment fragment;
    final ShoppingCartGroupDividingEntity groupDividing;

    ActivityClickListener(ShoppingCartFragment fragment, ShoppingCartGroupDividingEntity groupDividing) {
        this.fragment = fragment;
        this.groupDividing = groupDividing;
    }

    @Override
    public void onClick(View view) {
        // The id is read when the click happens, so a tap sends the subject id the header entity
        // holds at that moment.
        HashMap params = new HashMap();
        params.put("activityId", groupDividing.entity.subjectId);
        Navigator.getInstance().openWithParams(fragment.getActivity(), "activity", params);
    }
}
