/*
 * Search result page built on PagedList. setValue maps the search model's hit count, items and
 * facet groups into totals, ItemDetail results and SearchAggregation filters. hasContent and
 * hasValidFilters tell callers whether there is anything to show. The string constants name sort
 * orders by sales, price, score, comment count and shelf time.
 */
package com.alrarix.m.app.entity;

import java.util.ArrayList;
import java.util.List;

public class SearchResult extends PagedList {

    public static final String SEARCH_SALE_ASC = "SALE_ASC";
    public static final String SEARCH_SALE_DESC = "SALE_DESC";
    public static final String SEARCH_PRICE_ASC = "PRICE_ASC";
    public static final String SEARCH_PRICE_DESC = "PRICE_DESC";

    public static final String SEARCH_SORT_DEFAULT = "DEFAULT";
    public static final String SEARCH_SORT_SCORE = "SCORE";

    public static final String COMMENT_SIZE_DESC = "COMMENT_SIZE_DESC";
    public static final String COMMENT_SIZE_ASC = "COMMENT_SIZE_ASC";
    public static final String ON_SHELF_TIME_DESC = "ON_SHELF_TIME_DESC";
    public static final String ON_SHELF_TIME_ASC = "ON_SHELF_TIME_ASC";

    public List<SearchAggregation> aggregations;

    public List categoryNames;

    public List secondCategoryNames;

    public List thirdCategoryNames;

    public List shopNames;

    public List recommendGoods;

    /**
     * True when either the results or the recommended goods are non-empty, so a page with no hits
     * but some recommendations still counts as content.
     */
    public boolean hasContent() {
        return ( (results != null) && (results.size() > 0) ) ||
                ( (recommendGoods != null) && (recommendGoods.size() > 0) );
    }

    /**
     * True only if at least one aggregation has a non-empty bucket list; aggregations with null or
     * empty buckets do not count.
     */
    public boolean hasValidFilters() {

        if (aggregations == null || aggregations.size() == 0) {
            return false;
        }

        for (SearchAggregation item: aggregations) {
            if (item.buckets != null && item.buckets.size() > 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);

        if (value instanceof com.alrarix.m.app.model.SearchResult) {
            com.alrarix.m.app.model.SearchResult src = (com.alrarix.m.app.model.SearchResult) value;
            // totalNum comes from the total hit count, while currentNum is only this page's item
            // count; for example, 120 hits with 20 items gives 120 and 20.
            totalNum = src.totalHits;

            // results is always replaced with a new list, which is empty when the model has none.
            // currentNum is updated only when the model has results.
            results = new ArrayList<ItemDetail>();
            if (src.results != null) {
                currentNum = src.results.size();

                ItemDetail dst;
                for(com.alrarix.m.app.model.ItemDetail item: (List<com.alrarix.m.app.model.ItemDetail>) src.results) {
                    dst = new ItemDetail();
                    dst.setValue(item);
                    results.add(dst);
                }
            }

            // aggregations is replaced only when the model has at least one facet group; otherwise
            // the earlier value stays.
            if (src.aggregations != null && src.aggregations.size() > 0) {
                List<SearchAggregation> elem = new ArrayList<>();

                SearchAggregation aggregation;
                for (com.alrarix.m.app.model.FacetGroup item: (List<com.alrarix.m.app.model.FacetGroup>) src.aggregations) {
                    aggregation = new SearchAggregation();
                    aggregation.setValue(item);

                    elem.add(aggregation);
                }

                this.aggregations = elem;
            }
        }
    }
}
