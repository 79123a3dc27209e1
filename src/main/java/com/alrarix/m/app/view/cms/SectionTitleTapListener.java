/*
 * Tap handler for a section title cell. It passes the tapped view to the SectionTitleItem's link
 * event and does nothing when the model is absent or of another type.
 */
package com.alrarix.m.app.view.cms;

import android.view.View;

import com.frame.CellModel;

class SectionTitleTapListener implements View.OnClickListener {

    final CMSSectionTitleCell cell;

    SectionTitleTapListener(CMSSectionTitleCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        CellModel m = cell.getCellModel();
        if (m != null && m instanceof SectionTitleItem) {
            SectionTitleItem mi = (SectionTitleItem) m;
            mi.clickEvent.onEvent(v);
        }
    }

}
