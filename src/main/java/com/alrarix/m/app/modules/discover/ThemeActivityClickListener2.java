/*
 * Opens the detail page of the activity attached to a theme item when that item is clicked, then
 * logs a ThemeActivityClick analytics event.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.discover.ThemeActivityEntity;

import java.util.HashMap;

class ThemeActivityClickListener2 implements View.OnClickListener {
    final ThemeDetailFragment fragment;
    final ThemeActivityEntity activity;

    ThemeActivityClickListener2(ThemeDetailFragment fragment, ThemeActivityEntity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Navigate activity detail.
        HashMap<String, Object> params = new HashMap<>();
        // The "activity" route receives the id under the key activityId, taken from the entity's
        // nested activity object.
        params.put("activityId", activity.activity.activityId);
        Navigator.getInstance().openWithParams(fragment.getActivity(), "activity", params);

        // Log tracking event.
        Analytics.logEvent("ThemeActivityClick");
    }
}
