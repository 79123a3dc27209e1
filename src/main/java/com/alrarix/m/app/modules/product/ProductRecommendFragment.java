/*
 * Shows the recommended products of a B2cProductInfo as a list and opens the detail page for a
 * tapped item. The product comes either from the "b2cProductInfo" argument read in onInitData or,
 * later, through setProductInfo from RecommendDataListener. refreshRecommendList turns each
 * RecommendProductInfo into a RecommendItem in recommendItems, the list given to the adapter and
 * indexed on clicks. An empty view is shown when initViews finds no items and hidden when
 * setProductInfo brings some.
 */
package com.alrarix.m.app.modules.product;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alrarix.m.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.BaseListViewAdapter;
import com.alrarix.m.app.base.EventTracker;
import com.alrarix.m.app.base.RequestManager;
import com.alrarix.m.app.entity.B2cProductInfo;
import com.alrarix.m.app.entity.RecommendProductInfo;
import com.alrarix.m.app.router.PageRouter;
import com.alrarix.m.app.utils.ToastUtils;
import com.alrarix.m.app.view.product.RecommendItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductRecommendFragment extends BaseFragment implements RecommendDataListener{
	// UI references
	private ListView recommendListView;
	
	/**
	 * Null until the argument or setProductInfo supplies it; while null, refreshing does nothing.
	 */
	private B2cProductInfo productInfo;
	protected BaseListViewAdapter recommendAdapter;
	private List recommendItems = new ArrayList();
	
	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.product_detail_recomend_fragment, null);
	}
	
	@Override
	public void onInitData() {	
		if(getArguments() != null) {
			// Without arguments productInfo stays null, and the list starts empty.
			this.productInfo = (B2cProductInfo) getArguments().getSerializable("b2cProductInfo");
		}
		
		super.onInitData();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		
		recommendListView = (ListView) findView(R.id.recommend_list_view);
		
		recommendAdapter = new BaseListViewAdapter(getActivity());
		recommendListView.setAdapter(recommendAdapter);
		
		recommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				onRecommendItemClick(adapterView, view, i, l);
			}
		});
		
		// Builds items from the argument product, if there is one.
		refreshRecommendList();
		
		// When the argument product has no recommendations, the empty view is shown; items
		// arriving later through setProductInfo hide it there.
		if (recommendAdapter.getCount() > 0) {
			return;
		}
		
		showEmptyView(null);
	}
	
	protected void onRecommendItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The click position is looked up in recommendItems, the list last passed to the adapter;
		// items that are not RecommendItem are ignored.
		BaseListItem rItem = (BaseListItem) recommendItems.get(i);
        if (rItem instanceof RecommendItem) {
            RecommendItem item = (RecommendItem) rItem;
            
            HashMap<String, String> params = new HashMap<String, String>();
            // Route parameters are a string map, so the numeric itemId is converted to text.
            params.put("itemId", Long.toString(item.product.itemId));
            PageRouter.getInstance().open(getActivity(), "detail", params);
            
            EventTracker.onEvent("PDetailRecommendClick");
        }
	}
	
	private void refreshRecommendList () {
		// These early returns leave earlier items and the adapter unchanged.
		if (null == productInfo) {
			return;
		}
		if (null == productInfo.recommendProductInfoList) {
			return;
		}
		
        recommendItems.clear();
        long count = productInfo.recommendProductInfoList.size();
        if (count > 0) {
            // Example: with 3 products, i = 0 and 1 get the page_edg_mar margin, and i = 2, where
            // i + 1 equals count, gets none set.
            for (long i = 0; i < count; ++i) {
            	RecommendProductInfo product = productInfo.recommendProductInfoList.get((int) i);
                RecommendItem item = new RecommendItem();
                item.product = product;
                // Each item gets its own RecommendClickListener bound to its product.
                item.clickListener = new RecommendClickListener(this, product);
                
                // Last item has no margin.
                if (i + 1 != count) {
                    item.margin = (int) getResources().getDimension(R.dimen.page_edg_mar);
                }
                
                recommendItems.add(item);
            }
        }
        
        recommendAdapter.setItems(recommendItems);
        
        ToastUtils.updateListViewHeight(recommendListView);
	}
	
	@Override
	public void setProductInfo(B2cProductInfo productInfo) {
		this.productInfo = productInfo;
		// Before initViews has run, the product is only stored; initViews later builds the list
		// from it.
		if (null == recommendListView) {
			return;
		}
		
		refreshRecommendList();
		// Here the empty prompt is only hidden, never shown, so a new product without
		// recommendations leaves the current state as it is.
		if (recommendAdapter.getCount() > 0) {
			hideEmptyPrompt();
		}
	}
	
	private void loadRecommendProducts(long itemId) {
		RequestManager.getInstance().execute(new RecommendLoadCallback(this, itemId), getActivity());
	}
}
