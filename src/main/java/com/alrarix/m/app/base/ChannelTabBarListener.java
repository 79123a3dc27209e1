/*
 * Swaps the rows under a tab-bar cell when a tab is chosen. Following cells are counted while they
 * are StyledCells with the tab's groupId, that run is removed, and the rows built for the selected
 * tag are inserted directly after the tab bar, all within a single loader update.
 */
package com.alrarix.m.app.base;

import com.frame.CellModel;
import com.alrarix.m.app.view.cms.CMSTabBarCell;
import com.alrarix.m.app.view.cms.TabBarCellBuilder;
import com.alrarix.m.app.view.cms.TabBarItem;
import com.alrarix.m.app.view.cms.TabBarSelectListener;

import java.util.List;

/**
 * Listener for Tab bar item select
 */
class ChannelTabBarListener implements TabBarSelectListener {

    final ChannelFragment fragment;

    ChannelTabBarListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(CMSTabBarCell view, TabBarItem tabInfo, int index) {
        fragment.tableLoader.beginUpdate();

        try {
            int tabIndex = fragment.tableLoader.indexOf(tabInfo);
            int removeCount = 0;
            // Any StyledCell with the same groupId counts, whatever its subtype. Example: tab bar
            // at 2 and group cells at 3 and 4 → removeCount 2, then insertion at 3.
            for (int i = tabIndex + 1; i < fragment.tableLoader.getCount(); i++) {
                CellModel cell = fragment.tableLoader.getItem(i);
                if (cell instanceof StyledCell
                        && ((StyledCell) cell).groupId == tabInfo.groupId) {
                    removeCount++;
                } else {
                    break;
                }
            }

            fragment.tableLoader.removeItems(tabIndex + 1, removeCount);

            List itemList = TabBarCellBuilder.buildTagItems(tabInfo, tabInfo.selectedTag);
            fragment.tableLoader.insertItems(itemList, tabIndex + 1);

            // collect
            fragment.collectItems(itemList, false);
        } catch (Throwable ex) {
            // Errors are printed and swallowed, so endUpdate below always closes the update.
            ex.printStackTrace();
        }

        fragment.tableLoader.endUpdate();
    }
}
