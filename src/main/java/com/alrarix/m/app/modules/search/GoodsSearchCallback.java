/*
 * Drives one product search request for GoodsSearchFragment. It shows loading on start and merges
 * each page into the fragment's current result. It refreshes filters, the paging flag and the
 * empty prompt, and hides loading on finish. On error it shows a toast or a full no-network prompt
 * with retry, depending on whether results are already shown. The request is kept so the retry
 * listeners can run the same search again.
 */
package com.alrarix.m.app.modules.search;

import com.frame.ListenerWrappers;
import com.frame.LoadingHelper;
import com.alrarix.m.app.entity.ProductSearchParams;
import com.alrarix.m.app.entity.SearchAggregation;
import com.alrarix.m.app.entity.SearchResult;
import com.alrarix.m.app.utils.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

class GoodsSearchCallback extends SimpleCallback {
    final GoodsSearchFragment fragment;
    /**
     * The request this callback answers, reused as-is by RetryClickListener and
     * RetryErrorClickListener.
     */
    final ProductSearchParams request;
 
    GoodsSearchCallback( GoodsSearchFragment goodsSearchFragment,  ProductSearchParams productSearchParams) {
        super();
        fragment = goodsSearchFragment;
       
        request = productSearchParams;
    }
   
    @Override
    public void onError(Exception exception) {
        super.onError(exception);
        // If results are already on screen, a toast keeps them visible; otherwise a full prompt
        // with a retry action replaces the empty list.
        if(fragment.currentResult != null && fragment.currentResult.hasContent()) {
            fragment.showToastError(exception);
            return;
        } else {
            fragment.showNoNetworkPrompt(exception, ListenerWrappers.wrapClick(new RetryErrorClickListener(this)));
            return;
        }
    }
   
    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(fragment);
        fragment.resultTableHelper.finishLoading();
    }
   
    /**
     * A missing current result or a first page (from == 0) replaces the current result. A later
     * page appends its results, so from == 20 adds to what pages before it loaded.
     */
    public void onGoodsLoaded( SearchResult searchResult) {
        super.onResult(searchResult);
        if(fragment.currentResult == null){
            fragment.currentResult = searchResult;
        }
        else if(request.from == 0){
            fragment.currentResult = searchResult;
        }
        else{
            fragment.currentResult.results.addAll(searchResult.results);
        }
       
        // Recommended goods are cached once: a non-empty cache overrides the new result's list,
        // otherwise the new result's list becomes the cache. The else branch is the exact
        // complement, so one of the two always runs.
        if(fragment.cachedResults != null && fragment.cachedResults.size() > 0){
            fragment.currentResult.recommendGoods = fragment.cachedResults;
        }
        else if(fragment.cachedResults == null || fragment.cachedResults.size() == 0){
            fragment.cachedResults = fragment.currentResult.recommendGoods;
        }

        // Filters are rebuilt only for the first page after a keyword change. The flag is cleared
        // first so later pages keep the same filter set.
        if(request.from == 0 && fragment.keywordChanged) {
            fragment.keywordChanged = false;
            List aggs = new ArrayList();
            // The stock/activity aggregation always comes first. The server aggregations are
            // appended only when present and hasValidFilters() passes.
            aggs.add(SearchAggregation.createStockActivityAggre());
            if(searchResult.aggregations != null && searchResult.hasValidFilters()){
                aggs.addAll(searchResult.aggregations);
            }
           
            fragment.filterView.setAggregations(aggs);
        }
        fragment.resultTableHelper.setHasMore(searchResult.hasMore);
       
        fragment.resultTableHelper.reloadData();
        // The empty prompt is checked after reloadData, so it reflects the merged result rather
        // than just this page.
        if(fragment.currentResult == null || !fragment.currentResult.hasContent()) {
            fragment.showEmptyPrompt(ListenerWrappers.wrapClick(new RetryClickListener(this)));
        } else {
            fragment.hideEmptyPrompt();
        }

    }
   
    @Override
    public void onResult(Object obj) {
        onGoodsLoaded((SearchResult)obj);
    }
   
    @Override
    public void onStart() {
        LoadingHelper.showLoading(fragment, true);
    }
}
