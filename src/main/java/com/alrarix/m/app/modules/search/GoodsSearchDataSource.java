/*
 * Builds the rows of the goods search result list from the fragment's currentResult, and handles
 * taps and paging. When there are results, each one becomes a goods cell. When there are none but
 * recommended goods exist, the list gets a no-result header, a title tag row and one cell per
 * recommended product. A tap on a goods cell opens the detail page with the item id and logs an
 * analytics event. Load-more asks the fragment for the next page.
 */
package com.alrarix.m.app.modules.search;

import android.text.TextUtils;

import com.frame.CellModel;
import com.frame.ListAdapterListener;
import com.frame.ListContext;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.entity.ItemDetail;
import com.alrarix.m.app.entity.RecommendProduct;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.search.SearchGoodsCellModel;
import com.alrarix.m.app.view.search.SearchNoResultModel;
import com.alrarix.m.app.view.search.SearchTagItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class GoodsSearchDataSource implements ListAdapterListener {
    final GoodsSearchFragment fragment;

    GoodsSearchDataSource(GoodsSearchFragment _V) {
        this.fragment = _V;

    }

    /**
     * A missing result, or one with neither results nor recommended goods, gives an empty list.
     */
    @Override
    public List buildModels(ListContext aContext) {
        List list = new ArrayList();

        if (fragment.currentResult != null
                && fragment.currentResult.results != null
                && fragment.currentResult.results.size() > 0) {

            for (ItemDetail item : (List<ItemDetail>) this.fragment.currentResult.results) {
                SearchGoodsCellModel _M = new SearchGoodsCellModel();
                _M.item = item;
                // Every cell shares the fragment's filterDataListener for clicks inside the cell.
                _M.clickListener = this.fragment.filterDataListener;

                list.add(_M);
            }
        } else if (fragment.currentResult != null
                && fragment.currentResult.recommendGoods != null
                && fragment.currentResult.recommendGoods.size() > 0) {

            SearchNoResultModel headerModel = new SearchNoResultModel();

            // When filters are set, the generic tip is used even if there is a keyword. The
            // keyword message is used only with no filters and a non-empty keyword; for example,
            // keyword "shoes" fills the format string with "shoes".
            if (fragment.searchParams != null
                    && fragment.searchParams.hasFilters()) {
                headerModel.text = ResourceUtil
                        .getString(R.string.no_search_result_tip);

            } else {
                String key = fragment.currentKeyword;

                if (TextUtils.isEmpty(key)) {
                    headerModel.text = ResourceUtil
                            .getString(R.string.no_search_result_tip);
                } else {
                    headerModel.text = ResourceUtil
                            .getString(R.string.no_search_result_format, key);
                }
            }

            list.add(headerModel);

            // This tag row acts as the title above the recommended goods cells that follow it.
            SearchTagItem tagItem = new SearchTagItem();
            tagItem.keyword = ResourceUtil
                    .getString(R.string.recommend_goods_title);
            tagItem.isRemovable = true;
            tagItem.isEnabled = true;
            list.add(tagItem);

            for (RecommendProduct product : (List<RecommendProduct>) this.fragment.currentResult.recommendGoods) {

                SearchGoodsCellModel _M = new SearchGoodsCellModel();
                _M.product = product;
                _M.clickListener = this.fragment.filterDataListener;

                list.add(_M);

            }
        }

        return list;
    }

    @Override
    public void onItemClick(ListContext aContext, CellModel aModel, int aPosition) {

        if (aModel instanceof SearchGoodsCellModel) {
            SearchGoodsCellModel cell = (SearchGoodsCellModel) aModel;
            HashMap item = new HashMap();
            // The id stays 0 when the cell has neither an item nor a product, and then nothing
            // opens.
            long itemId = 0;

            if (cell.item != null) {
                itemId = cell.item.itemId;
            } else if (cell.product != null) {
                itemId = cell.product.itemId;
            }

            // Only positive ids open the detail page; an id of 0 or less is ignored and no event
            // is logged.
            if (itemId > 0) {
                // The id is passed as a string under the key "itemId" in the parameter map for the
                // "detail" route.
                item.put("itemId", Long.toString(itemId));
                Navigator.getInstance().openWithParams(
                        fragment.getActivity(), "detail", item);
                Analytics.logEvent("SResultClickProduct");
            }

        }

    }

    @Override
    public void onRefresh(ListContext aContext) {}

    @Override
    public void onLoadMore(ListContext aContext) {
        this.fragment.loadMore();
    }
}
