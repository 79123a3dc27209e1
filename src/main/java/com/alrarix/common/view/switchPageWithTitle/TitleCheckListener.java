/*
 * Moves the owner's pager to the page of a checked scrollable title. setupListeners installs it
 * only for the SCROLLABLE title type.
 */
package com.alrarix.common.view.switchPageWithTitle;

import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckListener;

class TitleCheckListener implements CheckListener {
    final SwitchPageWithTitleView owner;

    TitleCheckListener(SwitchPageWithTitleView view) {
        this.owner = view;
    }

    @Override
    public void onChecked(int position) {
        owner.viewPager.setCurrentItem(position);
    }

}
