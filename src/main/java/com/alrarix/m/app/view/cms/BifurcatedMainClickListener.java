/*
 * Click listener for the main image of a bifurcated banner cell; it reads the cell's model at tap
 * time, so it fires the mainEvent of whatever BifurcatedBannerItem the cell holds then, and does
 * nothing otherwise.
 */
package com.alrarix.m.app.view.cms;

import android.view.View;

import com.frame.CellModel;

class BifurcatedMainClickListener implements View.OnClickListener {
    final CMSBifurcatedCell cell;

    BifurcatedMainClickListener(CMSBifurcatedCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        CellModel cm = cell.getCellModel();
        if (cm != null && cm instanceof BifurcatedBannerItem) {
            BifurcatedBannerItem item = (BifurcatedBannerItem)cm;
            if (item.mainEvent != null) {
                item.mainEvent.onEvent(v);
            }
        }
    }
}
