/*
 * Opens the theme detail page for a liked theme when its view is tapped.
 */
package com.alrarix.m.app.view.usercenter;

import android.view.View;

import com.alrarix.m.app.entity.Theme;
import com.alrarix.m.app.navigation.Navigator;

import java.util.HashMap;

class MyLoveThemeClickListener implements View.OnClickListener {

    final MyLoveListItem item;
    final Theme theme;

    MyLoveThemeClickListener(MyLoveListItem item, Theme theme) {
        this.item = item;
        this.theme = theme;
    }


    @Override
    public void onClick(View v) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("themeId", theme.themeId);
        // Passes the whole Theme along with its id, so the detail page receives both.
        params.put("theme", theme);
        Navigator.getInstance().openWithParams(item.getContext(), "themedetail", params);
    }

}
