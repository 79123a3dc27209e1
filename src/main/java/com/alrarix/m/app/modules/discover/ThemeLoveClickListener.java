/*
 * Click handler on the love toggle. It asks the fragment to set the opposite of the theme's
 * current loved state.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;
import android.widget.CheckBox;

import com.alrarix.m.app.view.discover.ThemeDetailToolEntity;

class ThemeLoveClickListener implements View.OnClickListener {

    final ThemeDetailFragmentBackup detailFragment;
    final ThemeDetailToolEntity item;

    ThemeLoveClickListener(ThemeDetailFragmentBackup detailFragment, ThemeDetailToolEntity item) {
        this.detailFragment = detailFragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Only a CheckBox click acts. The new state comes from theme.isLoved, not from the box's
        // own checked value.
        if (view instanceof CheckBox) {
            detailFragment.setLoveState(this.item, !this.detailFragment.theme.isLoved);
        }
    }
}
