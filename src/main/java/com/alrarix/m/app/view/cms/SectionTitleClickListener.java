/*
 * Click handler for a section title cell. It forwards the clicked view to the bound
 * SectionTitleItem's click event and ignores a missing model or a model of any other type.
 */
package com.alrarix.m.app.view.cms;

import android.view.View;

import com.frame.CellModel;

class SectionTitleClickListener implements View.OnClickListener {

    final CMSSectionTitleCell cell;

    SectionTitleClickListener(CMSSectionTitleCell cell) {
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
