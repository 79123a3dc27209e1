/*
 * Builds suggestion rows from the fragment's pendingResult and turns a tapped row into a search.
 * Rows come in three groups in a fixed order: the suggested keyword itself, then one row per
 * aggregation bucket, then one per relevance keyword. Each row keeps its source object in tag, and
 * the click handler uses that tag to decide whether to pass a bucket filter.
 */
package com.alrarix.m.app.modules.search;

import android.text.Spannable;
import android.text.TextUtils;

import com.frame.CellModel;
import com.frame.ListAdapterListener;
import com.frame.ListContext;
import com.frame.ResourceUtil;
import com.frame.TextBuilder;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.AggregationBucket;
import com.alrarix.m.app.entity.SearchKeyword;
import com.alrarix.m.app.entity.SearchResult2;
import com.alrarix.m.app.view.search.SearchKeywordModel;

import java.util.ArrayList;
import java.util.List;

class SuggestionProvider implements ListAdapterListener {
	
	final GoodsSearchFragment fragment;
	SuggestionProvider(GoodsSearchFragment owner) {
		fragment=owner;
	}
	@Override
	public List buildModels(ListContext listContext) {
		List result=new ArrayList();
		SearchResult2 currRet = fragment.pendingResult;
		// With no stored result the list is empty.
		if (currRet != null) {
			if (!TextUtils.isEmpty(currRet.suggestKeywords)) {
				SearchKeywordModel model = new SearchKeywordModel();
				model.text = currRet.suggestKeywords;
				model.resultCount = currRet.totalCount;
				model.tag = currRet;
				result.add(model);
			}
			if (currRet.aggregation != null && currRet.aggregation.buckets != null) {
				for (AggregationBucket bucket : (List<AggregationBucket>) currRet.aggregation.buckets) {
					SearchKeywordModel model = new SearchKeywordModel();
					TextBuilder textBuilder = new TextBuilder();
					textBuilder.append(ResourceUtil.getString(R.string.at));
					textBuilder.append(bucket.key, R.color.app_style);
					textBuilder.append(ResourceUtil.getString(R.string.in_search));
					// Bucket rows keep the suggested keyword as their text, so a tap searches that
					// keyword limited to the bucket. The visible label is highlightedText: the at
					// string, then the bucket key in the app style color, then the in_search
					// string. For example, a bucket with count 12 yields a row whose resultCount
					// is 12.
					model.text = currRet.suggestKeywords;
					model.highlightedText = (Spannable) textBuilder.build();
					model.resultCount = bucket.count;
					model.tag = bucket;
					result.add(model);
				}
			}
			if (currRet.relevanceList != null && !currRet.relevanceList.isEmpty()) {
				for (SearchKeyword keyword : (List<SearchKeyword>) currRet.relevanceList) {
					SearchKeywordModel model = new SearchKeywordModel();
					model.text = keyword.keyword;
					model.resultCount = keyword.count;
					model.tag = keyword;
					result.add(model);
				}
			}
		}
		return result;
	}	

	/**
	 * Empty, so this list neither refreshes nor loads more.
	 */
	@Override
	public void onRefresh(ListContext listContext) {
		
	}

	@Override
	public void onLoadMore(ListContext listContext) {
		
	}

	@Override
	public void onItemClick(ListContext listContext, CellModel model,
			int position) {if (model instanceof SearchKeywordModel) {
			SearchKeywordModel item = (SearchKeywordModel) model;
			if (item != null) {
				// Only bucket rows search with a one-bucket filter list; keyword and relevance
				// rows search their text unfiltered.
				if (item.tag instanceof AggregationBucket) {
					List<AggregationBucket> selectedBuckets = new ArrayList<AggregationBucket>();
					selectedBuckets.add((AggregationBucket) item.tag);
					fragment.performSearch(item.text, selectedBuckets);
				} else {
					fragment.performSearch(item.text, null);
				}
			}
		}
	}

}
