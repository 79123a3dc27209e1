/*
 * Reloads the default search content from the no-network prompt, reaching the controller through
 * the owning SearchDefaultViewCallback.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;

class SearchDefaultRetryListener implements
	View.OnClickListener {
    final SearchDefaultViewCallback owner;

    SearchDefaultRetryListener( SearchDefaultViewCallback searchDefaultViewCallback) {
        super();
        owner = searchDefaultViewCallback;
    }

    @Override
    public void onClick(View v) {
    	//reload the default search content
    	owner.controller.loadData();
    }
}
