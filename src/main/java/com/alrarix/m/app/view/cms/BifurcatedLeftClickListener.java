/*
 * Click listener for the left image of a bifurcated banner cell; it reads the cell's model at tap
 * time, so it fires the leftEvent of whatever BifurcatedBannerItem the cell holds then, and does
 * nothing otherwise.
 */
package com.alrarix.m.app.view.cms;

import android.view.View;

import com.frame.CellModel;

class BifurcatedLeftClickListener implements View.OnClickListener {
    final CMSBifurcatedCell cell;

    BifurcatedLeftClickListener(CMSBifurcatedCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        CellModel cm = cell.getCellModel();
        if (cm != null && cm instanceof BifurcatedBannerItem) {
            BifurcatedBannerItem item = (BifurcatedBannerItem)cm;
            if (item.leftEvent != null) {
                item.leftEvent.onEvent(v);
            }
        }
    }
}
