/*
 * Told when a value in a SimpleTextListView is picked or the list is cleared.
 */
package com.alrarix.m.app.modules.search;

public interface SimpleTextListListener {

	public void onSelected(String value, SimpleTextListView aView);
	
	public void onCleared(SimpleTextListView aView);
	
}
