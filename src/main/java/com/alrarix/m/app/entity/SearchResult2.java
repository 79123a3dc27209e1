/*
 * Converts a SuggestResult from the search API into entities: the total count and suggested
 * keywords, a SearchAggregation of facet buckets, and a list of SearchKeyword relevance entries.
 * hasResult reads these fields afterwards.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.KeywordCount;
import com.alrarix.m.app.model.SuggestResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索 API 返回值。
 *
 */
public class SearchResult2 extends FieldCopyEntity {
    // 找到的商品的总数量。
    public long totalCount;
    // 建议的搜索关键词
    public String suggestKeywords;
    // 和搜索词最相关的商品品牌或名称的列表
    public List relevanceList;
    // 包括分类、品牌、原产地、国家、售价的聚合对象
    public SearchAggregation aggregation;

    /**
     * 判断本次搜索是否有结果。
     *
     * @return 有结果返回 true。
     */
    public boolean hasResult() {
        // True when the aggregation has at least one bucket or the relevance list has at least one
        // keyword. totalCount is not checked, so a nonzero total with no buckets and no keywords
        // still returns false.
        return (this.aggregation != null
                && this.aggregation.buckets != null
                && this.aggregation.buckets.size() > 0)
                || (this.relevanceList != null
                && this.relevanceList.size() > 0);
    }

    @Override
    public void setValue(Object v) {
        super.setValue(v);
        if (v instanceof SuggestResult) {
            SuggestResult suggestResult = (SuggestResult) v;
            suggestKeywords = suggestResult.suggestKeywords;
            totalCount = suggestResult.totalCount;
            // A new aggregation is always created. If the result's aggregation is anything other
            // than a FacetGroup, it ends up with an empty bucket list, which hasResult treats as
            // no result.
            aggregation = new SearchAggregation();
            aggregation.setValue(suggestResult.aggregation);

            relevanceList = new ArrayList();
            // Stays empty when relevanceList in the result is null.
            if (suggestResult.relevanceList != null) {
                for (Object obj : suggestResult.relevanceList) {
                    SearchKeyword item = new SearchKeyword();
                    item.setValue((KeywordCount) obj);
                    relevanceList.add(item);
                }
            }
        }
    }
}
