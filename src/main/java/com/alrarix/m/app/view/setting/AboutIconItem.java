/*
 * List row that inflates the about-us header layout into itself; binding an entity adds nothing
 * beyond the base class.
 */
package com.alrarix.m.app.view.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class AboutIconItem extends BaseListItem {
    private View rootView;

    public AboutIconItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {
        // Because this row is passed as the parent, inflate attaches the layout and returns the
        // row itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.setting_about_us_header_layout, this);
    }

    @Override
    public void setEntity(ItemSpec entity) {
        super.setEntity(entity);
    }
}
