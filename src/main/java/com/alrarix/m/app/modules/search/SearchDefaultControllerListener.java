/*
 * Told when the default search controller's data load succeeds or fails.
 */
package com.alrarix.m.app.modules.search;

public interface SearchDefaultControllerListener {

	public void onSuccess(SearchDefaultViewController aController);
	
	public void onError(Exception err, SearchDefaultViewController aController);
}
