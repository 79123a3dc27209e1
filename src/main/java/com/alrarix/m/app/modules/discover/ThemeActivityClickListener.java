/*
 * Click handler for a theme's activity entry: it opens the "activity" route for that activity's id
 * and logs a click event.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.discover.ThemeActivityEntity;

import java.util.HashMap;

class ThemeActivityClickListener implements View.OnClickListener {

    final ThemeDetailFragmentBackup detailFragment;
    final ThemeActivityEntity themeItem;

    ThemeActivityClickListener(ThemeDetailFragmentBackup detailFragment, ThemeActivityEntity themeItem) {
        this.detailFragment = detailFragment;
        this.themeItem = themeItem;
    }

    @Override
    public void onClick(View view) {
        // The route receives a single parameter, the activity id taken from the bound entity's
        // nested activity.
        HashMap<String, Object> params = new HashMap<>();
        params.put("activityId", this.themeItem.activity.activityId);
        // The fragment's host activity is the navigation context.
        Navigator.getInstance().openWithParams(detailFragment.getActivity(), "activity", params);
        Analytics.logEvent("ThemeActivityClick");
    }
}
