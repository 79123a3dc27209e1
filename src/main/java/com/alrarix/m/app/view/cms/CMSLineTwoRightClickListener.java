/*
 * Right-product click handler that fires the bound model's rightEvent when set. The cell's data
 * must be non-null at click time.
 */
package com.alrarix.m.app.view.cms;

import android.view.View;

class CMSLineTwoRightClickListener implements View.OnClickListener
{

    final CMSLineTwoProductCell cell;

    CMSLineTwoRightClickListener(CMSLineTwoProductCell cell)
    {
        this.cell = cell;
    }

    @Override
    public void onClick(View v)
    {
        if (this.cell.data.rightEvent != null)
        {
            this.cell.data.rightEvent.onEvent(v);
        }
    }

}
