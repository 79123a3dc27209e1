/*
 * Rebuilds the goods rows under a second-shop cell when its selection changes. The old rows are
 * the contiguous SingleGoodsItem or SpikeTimeItem cells after the shop cell that share its
 * groupId; they are removed, and new ones built from the shop data are inserted in their place.
 */
package com.alrarix.m.app.base;

import com.frame.CellModel;
import com.alrarix.m.app.view.cms.CMSSecondShopCell;
import com.alrarix.m.app.view.cms.CMSSpikeBuilder;
import com.alrarix.m.app.view.cms.SecondShopCellData;
import com.alrarix.m.app.view.cms.SecondShopChangeListener;
import com.alrarix.m.app.view.cms.SingleGoodsItem;
import com.alrarix.m.app.view.cms.SpikeTimeItem;

import java.util.List;

class ChannelShopCellListener implements SecondShopChangeListener{
    final ChannelFragment fragment;
    ChannelShopCellListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(CMSSecondShopCell view, SecondShopCellData secondShop) {
        // The removal and insertion are bracketed as one update. endUpdate still runs after a
        // failure, because every Throwable is caught.
        fragment.tableLoader.beginUpdate();

        try {
            int shopIndex = fragment.tableLoader.indexOf(secondShop);
            int removeCount = 0;
            // Counting stops at the first cell from another group or of another type. Example:
            // shop at index 4, cells 5 to 7 in its group and cell 8 not → removeCount 3, items 5
            // to 7 removed, and the new items inserted at 5.
            for (int i = shopIndex + 1; i < fragment.tableLoader.getCount(); i++) {
                CellModel cell = fragment.tableLoader.getItem(i);
                if ((cell instanceof SingleGoodsItem || cell instanceof SpikeTimeItem)
                        && ((StyledCell) cell).groupId == secondShop.groupId) {
                    removeCount++;
                } else {
                    break;
                }
            }

            fragment.tableLoader.removeItems(shopIndex + 1, removeCount);

            List itemList = CMSSpikeBuilder.buildSpikeItems(secondShop, secondShop.currentTime);
            fragment.tableLoader.insertItems(itemList, shopIndex + 1);

            // collect
            fragment.collectItems(itemList, true);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        fragment.tableLoader.endUpdate();
    }
}
