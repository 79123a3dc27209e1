/*
 * Tab check handler. It records the checked tab's title as the model's selected tag, then notifies
 * the model's listener with the cell, the model and the index.
 */
package com.alrarix.m.app.view.cms;

import com.frame.CellModel;
import com.alrarix.m.app.widget.checkableHlist.RedCornerCheckAbleEntity;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckListener;

class TabBarPageListener implements CheckListener {

    final CMSTabBarCell tabBar;

    TabBarPageListener(CMSTabBarCell tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public void onChecked(int index) {
        CellModel v = tabBar.getCellModel();
        if (v == null || !(v instanceof TabBarItem)) {
            return;
        }

        TabBarItem m = (TabBarItem) v;

        // Indexes at or beyond the number of tab entries are ignored.
        if (index < tabBar.tabItems.size()) {
            RedCornerCheckAbleEntity tab = (RedCornerCheckAbleEntity) tabBar.tabItems.get(index);
            // The selection is updated before the listener runs, so it stays even if the listener
            // fails.
            m.selectedTag = tab.title;

            if (m.listener != null) {
                // Listener exceptions are swallowed so they do not escape the check callback.
                try {
                    m.listener.onTabSelected(tabBar, m, index);
                } catch (Throwable e) {
                    // do nothing
                }
            }
        }
    }

}
