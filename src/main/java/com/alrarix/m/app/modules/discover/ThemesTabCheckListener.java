/*
 * Maps a checked tab back to a pager page, receive to page 0 and send to page 1, mirroring
 * ThemesPageChangeListener.
 */
package com.alrarix.m.app.modules.discover;

import android.widget.RadioGroup;

import com.alrarix.app.R;

class ThemesTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ThemesFragment fragment;

    ThemesTabCheckListener(ThemesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other radio id leaves the pager where it is.
        switch (checkedId) {
            case R.id.tab_receive_rb: {
                fragment.pager.setCurrentItem(0);
                break;
            }
            case R.id.tab_send_rb: {
                fragment.pager.setCurrentItem(1);
                break;
            }
        }
    }
}
