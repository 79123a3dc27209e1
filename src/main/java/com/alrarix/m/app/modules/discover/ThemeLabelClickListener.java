/*
 * Turns a click on a theme label into a search. It opens the "themelist" route with the label's
 * text as the only keyword, then logs an analytics event.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;
import android.widget.TextView;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.navigation.Navigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ThemeLabelClickListener implements View.OnClickListener {

    final ThemeDetailFragmentBackup detailFragment;

    ThemeLabelClickListener(ThemeDetailFragmentBackup detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onClick(final View clickedView) {
        // Only TextView clicks act. Any other view type is ignored and no event is logged.
        if (clickedView instanceof TextView) {
            HashMap<String, Object> params = new HashMap<>();
            // The route expects a list, so the single label is wrapped. For example, a label
            // reading "lamp" sends keywords = ["lamp"].
            List<String> keywords = new ArrayList<>();
            // The cast assumes the text is a plain String rather than another CharSequence type.
            keywords.add((String)((TextView) clickedView).getText());
            params.put("keywords", keywords);
            Navigator.getInstance().openWithParams(detailFragment.getActivity(), "themelist", params);
            Analytics.logEvent("ThemeLabelClick");
        }
    }
}
