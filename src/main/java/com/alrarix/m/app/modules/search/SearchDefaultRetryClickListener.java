/*
 * Reloads the default search content from a retry control by calling the controller's loadData.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;

class SearchDefaultRetryClickListener implements
	View.OnClickListener {
	final SearchContainerFragment fragment;
    final SearchDefaultViewController controller;

    SearchDefaultRetryClickListener( SearchContainerFragment searchContainerFragment,  SearchDefaultViewController searchDefaultViewController) {
        super();
        fragment = searchContainerFragment;
        controller = searchDefaultViewController;
    }

    /**
     * Only the controller is used here; the fragment reference is kept but not read on click.
     */
    @Override
    public void onClick(View v) {
    	//reload the default search content
    	controller.loadData();
    }
}
