package com.alrarix.m.app.modules.search;

import com.frame.ListenerWrappers;

class SearchDefaultViewCallback implements
		DefaultItemClickListener {
	final SearchContainerFragment fragment;
	final SearchDefaultViewController controller;

	SearchDefaultViewCallback(SearchContainerFragment fragment,
			SearchDefaultViewController controller) {
		super();
		this.fragment = fragment;
		this.controller = controller;
	}

	@Override
	public void onDataLoaded(SearchDefaultViewController controller) {
		this.fragment.showContent();
		// Loading reports content as shown, then tells the controller it is hidden.
		this.controller.onVisibilityChanged(false);
	}

	@Override
	public void onLoadError(Exception exception,
			SearchDefaultViewController searchDefaultViewController) {
		fragment.showNoNetworkPrompt(exception, ListenerWrappers.wrapClick(new SearchDefaultRetryListener(this)));
	}

}
