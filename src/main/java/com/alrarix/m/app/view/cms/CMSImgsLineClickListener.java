/*
 * Click handler for one image slot of a horizontal row. The slot index is fixed when the listener
 * is built, but the model is read from the cell at click time, so a recycled cell fires its
 * current row's event. Nothing fires without a row model, an events array or an event in that
 * slot.
 */
package com.alrarix.m.app.view.cms;

import android.view.View;

import com.frame.CellModel;

class CMSImgsLineClickListener implements View.OnClickListener
{
    final CMSImgsHorizontalLineCell cell;
    final int                       index;

    CMSImgsLineClickListener(CMSImgsHorizontalLineCell cell, int index)
    {
        this.cell = cell;
        this.index = index;
    }

    public void onClick(View v)
    {
        CellModel item = this.cell.getCellModel();
        if ((item != null) && ((item instanceof CMSImgsHorizontalLineItem)))
        {
            CMSImgsHorizontalLineItem imgsHorizontalLine = (CMSImgsHorizontalLineItem) item;
            if ((imgsHorizontalLine.events != null) && (imgsHorizontalLine.events[this.index] != null))
            {
                imgsHorizontalLine.events[this.index].onEvent(v);
            }
        }
    }
}
