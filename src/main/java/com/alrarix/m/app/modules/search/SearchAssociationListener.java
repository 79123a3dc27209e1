/*
 * Called when the user picks one suggestion row in a SearchAssociationView.
 */
package com.alrarix.m.app.modules.search;

import com.alrarix.m.app.view.search.SearchSuggestionData;

public interface SearchAssociationListener {
    void onAssociationSelected(SearchAssociationView searchAssociationView,
    		SearchSuggestionData suggestion);
}
