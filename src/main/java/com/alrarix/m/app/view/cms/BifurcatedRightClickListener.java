/*
 * Click listener for the right image of a bifurcated banner cell; it reads the cell's model at tap
 * time, so it fires the rightEvent of whatever BifurcatedBannerItem the cell holds then, and does
 * nothing otherwise.
 */
package com.alrarix.m.app.view.cms;

import android.view.View;

import com.frame.CellModel;

class BifurcatedRightClickListener implements View.OnClickListener {
    final CMSBifurcatedCell cell;

    BifurcatedRightClickListener(CMSBifurcatedCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        CellModel cm = cell.getCellModel();
        if (cm != null && cm instanceof BifurcatedBannerItem) {
            BifurcatedBannerItem item = (BifurcatedBannerItem)cm;
            if (item.rightEvent != null) {
                item.rightEvent.onEvent(v);
            }
        }
    }
}
