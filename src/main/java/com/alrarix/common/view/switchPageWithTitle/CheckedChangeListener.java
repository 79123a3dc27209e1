/*
 * Moves the owner's pager to the page of the checked radio button. Ids equal page indexes because
 * setupRadioTitles assigns them, so mapCheckedIndex passes them through.
 */
package com.alrarix.common.view.switchPageWithTitle;

import android.widget.RadioGroup;

class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SwitchPageWithTitleView owner;

    CheckedChangeListener(SwitchPageWithTitleView view) {
        this.owner = view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        owner.viewPager.setCurrentItem(owner.mapCheckedIndex(checkedId));
    }

}
