/*
 * When a list row is clicked, opens the theme detail page for the theme bound to that row.
 */
package com.alrarix.m.app.view.discover;

import android.view.View;

import com.alrarix.m.app.entity.Theme;
import com.alrarix.m.app.navigation.Navigator;

import java.util.HashMap;

class ThemeDetailClickListener implements View.OnClickListener {
    final ThemeListItem owner;

    ThemeDetailClickListener(ThemeListItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> params = new HashMap<String, Object>();

        // The theme is read at click time, so it is whatever the row holds when it is tapped.
        Theme entity = owner.entity.entity;
        // The themedetail route gets the id as a string and the whole Theme object next to it.
        params.put("themeId", Long.toString(entity.themeId));
        params.put("themedetail", entity);
        Navigator.getInstance().openWithParams(owner.getContext(), "themedetail", params);
    }
}
