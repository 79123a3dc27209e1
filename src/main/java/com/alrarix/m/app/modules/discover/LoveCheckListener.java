/*
 * Click handler for the love check box on the theme detail toolbar.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;
import android.widget.CheckBox;

import com.alrarix.m.app.view.discover.ThemeDetailToolEntity;

class LoveCheckListener implements View.OnClickListener {
    final ThemeDetailFragment fragment;
    final ThemeDetailToolEntity toolEntity;

    LoveCheckListener(ThemeDetailFragment fragment,
            ThemeDetailToolEntity toolEntity) {
        this.fragment = fragment;
        this.toolEntity = toolEntity;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof CheckBox) {
            // Asks for the opposite of the theme's current loved state, so each click toggles it.
            // Clicks from non-CheckBox views are ignored.
            fragment.toggleLove(toolEntity, !fragment.theme.isLoved);
        }
    }
}
