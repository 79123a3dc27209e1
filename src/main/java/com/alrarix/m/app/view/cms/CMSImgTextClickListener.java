/*
 * Tile click handler for CMSImgTextCell. The view tag must be a decimal string index into the
 * bound items, and that entry's event fires when present.
 */
package com.alrarix.m.app.view.cms;

import android.view.View;

class CMSImgTextClickListener implements View.OnClickListener
{
    final CMSImgTextCell cell;

    CMSImgTextClickListener(CMSImgTextCell cell)
    {
        this.cell = cell;
    }

    public void onClick(View v)
    {
        int idx = Integer.parseInt((String) v.getTag());
        if (cell.data != null && cell.data.items != null
                && ((CMSImgTextEntry) cell.data.items.get(idx)).event != null)
        {
            ((CMSImgTextEntry) cell.data.items.get(idx)).event.onEvent(v);
        }
    }
}
