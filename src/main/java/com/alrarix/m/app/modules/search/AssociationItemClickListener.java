/*
 * Bridges list-row clicks on a SearchAssociationView to its association listener, passing the
 * suggestion at the tapped position.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;
import android.widget.AdapterView;

import com.alrarix.m.app.view.search.SearchSuggestionData;

class AssociationItemClickListener implements AdapterView.OnItemClickListener {
    final SearchAssociationView associationView;

    AssociationItemClickListener( SearchAssociationView searchAssociationView) {
        super();
        associationView = searchAssociationView;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // The adapter position indexes the view's items list directly, so that list must stay in
        // the same order as the displayed rows.
        SearchSuggestionData suggestionItem = (SearchSuggestionData)associationView.items.get(i);
        
        //callback
        if(associationView.listener != null) {
        	associationView.listener.onAssociationSelected(associationView, suggestionItem);
        }
    }
}
