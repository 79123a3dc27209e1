/*
 * Opens a theme list filtered by the tapped label. The label's text becomes the only entry of a
 * keywords list passed to the "themelist" route, and a ThemeLabelClick event is logged.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;
import android.widget.TextView;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.navigation.Navigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class LabelClickListener implements View.OnClickListener {
    final ThemeDetailFragment fragment;
    LabelClickListener(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Clicks from views that are not TextViews carry no label text and are ignored. The
        // "keywords" key is the argument name ThemeListFragment reads.
        if (v instanceof TextView) {
            HashMap data = new HashMap();

            List<String> keywords = new ArrayList<String>();
            CharSequence keyword = ((TextView)v).getText();
            keywords.add((String) keyword);
            data.put("keywords", keywords);
            Navigator.getInstance().openWithParams(fragment.getActivity(),
                    "themelist", data);
            Analytics.logEvent("ThemeLabelClick");
        }
    }
}
