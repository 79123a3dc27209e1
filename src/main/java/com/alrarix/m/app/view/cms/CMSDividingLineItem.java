/*
 * Full-width, non-touchable spacer row with a color, 10 tall by default; CMSSectionHeaders
 * replaces the height with the floor's bottom margin.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;

import com.frame.UITableViewCell;
import com.alrarix.m.app.base.StyledCell;

public class CMSDividingLineItem extends StyledCell {
    public int color;

    @Override
    protected UITableViewCell createCell(Context ctx) {
        return new CMSDividingLineCell(ctx);
    }

    public CMSDividingLineItem() {
        this.fillWidth = true;
        this.cellHeight = 10;
        this.touchDisabled = true;
        this.separatorHidden = false;
    }
}
