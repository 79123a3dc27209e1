/*
 * Builds the association suggestion list from a loaded SearchResult2 and hands it to the
 * controller for display. The start, error and finish hooks only delegate to SimpleCallback.
 * onResult casts the payload and routes it to onAssociationLoaded.
 */
package com.alrarix.m.app.modules.search;

import android.text.TextUtils;

import com.alrarix.m.app.entity.AggregationBucket;
import com.alrarix.m.app.entity.SearchKeyword;
import com.alrarix.m.app.entity.SearchResult2;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.view.search.SearchSuggestionData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AssociationResultCallback extends SimpleCallback {
    final SearchAssociationViewController controller;

    AssociationResultCallback(SearchAssociationViewController searchAssociationViewController) {
        super();
        controller = searchAssociationViewController;
    }
    
    /**
     * Rows are added in a fixed order: the suggested keyword first, then one row per aggregation
     * bucket, then one per relevant keyword. A result with 2 buckets and 3 related words gives at
     * most 6 rows. Every row wraps the same searchResult2.
     */
    public void onAssociationLoaded(SearchResult2 searchResult2) {
        List items = new ArrayList();
        SearchSuggestionData suggestionItem;
        
        //convert the suggested keywords to an association suggestion and put it into the list
        if(!TextUtils.isEmpty(searchResult2.suggestKeywords)) {
            // Skipped when the suggested keyword is null or empty, so the list may begin with a
            // bucket row.
            suggestionItem = new SearchSuggestionData(searchResult2);
            items.add(suggestionItem);
        }
        
        //convert the categories aggregation to association suggestion and put into the list
        if (searchResult2.aggregation != null && !searchResult2.aggregation.buckets.isEmpty()) {
            for(Iterator<AggregationBucket> i = searchResult2.aggregation.buckets.iterator(); i.hasNext();){
                AggregationBucket cat = i.next();
                // Each bucket gets its own SearchSuggestionData, so setting one row's category
                // does not affect the others.
                suggestionItem = new SearchSuggestionData(searchResult2);
                suggestionItem.setCategoryEntity(cat);
                items.add(suggestionItem);
            }
        }
        
        //convert the relevant keywords to association suggestion and put into the list
        if(searchResult2.relevanceList != null && !searchResult2.relevanceList.isEmpty()) {
        	for(Iterator<SearchKeyword> i = searchResult2.relevanceList.iterator(); i.hasNext();){
        		SearchKeyword kw = i.next();
                suggestionItem = new SearchSuggestionData(searchResult2);
                suggestionItem.setKeywordEntity(kw);
                items.add(suggestionItem);
            }
        }
        
        //display the data
        controller.setData(items);
    }
    
    @Override
    public void onError(Exception exception) {
    	super.onError(exception);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onResult(Object obj) {
        // The payload must be a SearchResult2; any other type throws ClassCastException here.
        onAssociationLoaded((SearchResult2)obj);
    }

    @Override
    public void onStart() {
        super.onStart();

    }
}
