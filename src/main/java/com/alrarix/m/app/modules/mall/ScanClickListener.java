/*
 * Nav-bar click handler for the mall page. It builds the view URL for the "scanner" page and asks
 * the Navigator to open it from the mall fragment's activity.
 */
package com.alrarix.m.app.modules.mall;

import android.view.View;

import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;

class ScanClickListener implements View.OnClickListener {

    final MallSegmentFragment fragment;

    ScanClickListener(MallSegmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String url = UrlUtils.buildViewUrl("scanner");
        Navigator.getInstance().open(fragment.getActivity(), url);
    }
}
