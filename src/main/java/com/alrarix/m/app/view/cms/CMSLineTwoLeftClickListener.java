/*
 * Left-product click handler that fires the bound model's leftEvent when set. The cell's data must
 * be non-null at click time.
 */
package com.alrarix.m.app.view.cms;

import android.view.View;

class CMSLineTwoLeftClickListener implements View.OnClickListener
{

    final CMSLineTwoProductCell cell;

    CMSLineTwoLeftClickListener(CMSLineTwoProductCell cell)
    {
        this.cell = cell;
    }

    @Override
    public void onClick(View v)
    {
        if (this.cell.data.leftEvent != null)
        {
            this.cell.data.leftEvent.onEvent(v);
        }
    }

}
