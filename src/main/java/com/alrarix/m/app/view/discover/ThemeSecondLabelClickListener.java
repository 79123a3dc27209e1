/*
 * Opens the theme list filtered by the second label of the row's theme, then logs a
 * ThemeLabelClick analytics event.
 */
package com.alrarix.m.app.view.discover;

import android.view.View;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.entity.Theme;
import com.alrarix.m.app.navigation.Navigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ThemeSecondLabelClickListener implements View.OnClickListener {
    final ThemeListItem owner;

    ThemeSecondLabelClickListener(ThemeListItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        final Theme entity = owner.entity.entity;
        final List<String> labels = new ArrayList<String>();
        // Index 1 means labelList must hold at least two entries, or get throws; the cast assumes
        // the entry is a String.
        labels.add((String) entity.labelList.get(1));
        // The keyword is passed as a one-element list under the key keywords, the same shape the
        // first-label listener uses.
        map.put("keywords", labels);
        Navigator.getInstance().openWithParams(owner.getContext(),"themelist",map);

        Analytics.logEvent("ThemeLabelClick");
    }
}
