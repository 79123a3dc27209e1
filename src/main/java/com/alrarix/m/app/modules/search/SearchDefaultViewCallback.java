/*
 * Reacts to the default search content loading. On success it hides the fragment's empty prompt;
 * on error it shows the no-network prompt, whose retry reloads the content.
 */
package com.alrarix.m.app.modules.search;

import com.frame.ListenerWrappers;

class SearchDefaultViewCallback implements
		SearchDefaultControllerListener {
	final SearchContainerFragment fragment;
	final SearchDefaultViewController controller;

	SearchDefaultViewCallback(SearchContainerFragment fragment,
			SearchDefaultViewController controller) {
		super();
		this.fragment = fragment;
		this.controller = controller;
	}

	@Override
	public void onSuccess(SearchDefaultViewController controller) {
		this.fragment.hideEmptyPrompt();
		this.controller.onVisibilityChanged(false);
	}

	@Override
	public void onError(Exception exception,
			SearchDefaultViewController searchDefaultViewController) {
		// The retry wraps this callback, so a retry that fails again comes back through onError
		// and shows the prompt again.
		fragment.showNoNetworkPrompt(exception, ListenerWrappers.wrapClick(new SearchDefaultRetryListener(this)));
	}

}
