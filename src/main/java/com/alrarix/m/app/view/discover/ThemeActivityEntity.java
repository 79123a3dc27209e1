/*
 * Pairs a ThemeActivity with the click listener for its row. The constructor maps the entity to
 * ThemeActivityItem for rendering.
 */
package com.alrarix.m.app.view.discover;

import android.view.View;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.ThemeActivity;

public class ThemeActivityEntity extends ItemSpec {
    public ThemeActivity activity;
    public View.OnClickListener clickListener;

    public ThemeActivityEntity() {
        this.itemClass=ThemeActivityItem.class;
    }
}
