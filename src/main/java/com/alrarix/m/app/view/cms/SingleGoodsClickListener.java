/*
 * Click handler for a single goods cell. For SPIKE goods, the other-action button fires the goods
 * click event. Every other click, including any click on CART goods or goods with no kind, fires
 * the cart event. A missing event makes the click a no-op.
 */
package com.alrarix.m.app.view.cms;

import android.view.View;

import com.frame.CellModel;
import com.alrarix.app.R;

class SingleGoodsClickListener implements View.OnClickListener {

    final CMSSingleGoodsCell cell;

    SingleGoodsClickListener(CMSSingleGoodsCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        CellModel m = cell.getCellModel();
        if (m == null || !(m instanceof SingleGoodsItem)) {
            return;
        }

        SingleGoodsItem mi = (SingleGoodsItem) m;

        if (mi.kind == GoodsKind.SPIKE && v.getId() == R.id.other_action_btn) {
            if (mi.clickEvent != null) {
                mi.clickEvent.onEvent(v);
            }
        } else {
            if (mi.cartEvent != null) {
                mi.cartEvent.onEvent(v);
            }
        }
    }

}
