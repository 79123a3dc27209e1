/*
 * Click handler for a guide page's button. Only the last page's listener acts, by calling
 * addTopMenuBar on the adapter's guide fragment; every other tap is ignored.
 */
package com.alrarix.m.app.modules.splash;

import android.view.View;

class GuideButtonClickListener implements View.OnClickListener {

    final GuidePagerAdapter adapter;
    final boolean isLastPage;

    GuideButtonClickListener(GuidePagerAdapter adapterArg, boolean isLastPageArg) {
        adapter = adapterArg;
        isLastPage = isLastPageArg;
    }

    @Override
    public void onClick(View v) {
        if (isLastPage) {
            adapter.guideFragment.addTopMenuBar();
        }
    }
}
