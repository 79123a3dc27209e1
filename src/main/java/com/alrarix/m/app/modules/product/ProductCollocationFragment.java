/*
 * Builds a bundle-purchase list: one row per SaleGoodsItem passed in the "collocationproducts"
 * argument, followed by a footer with totals for the selected goods. initViews runs
 * updateLastRefreshTime to build the rows, then gives the add-to-cart and buy buttons their
 * listeners. Both actions go through LoginCallbackManager, so the cart and order actions run only
 * behind a login check. Tapping a goods row other than the first opens that item's detail page.
 */
package com.alrarix.m.app.modules.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.frame.EventBus;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.base.LoginCallbackManager;
import com.alrarix.m.app.entity.SaleGoodsItem;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.product.ProductCollocationFooterInfo;
import com.alrarix.m.app.view.product.ProductCollocationGoodsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductCollocationFragment extends BaseListFragment {

	/**
	 * Raw goods list from the arguments, cast to SaleGoodsItem when iterated.
	 */
	List products;
	private Button addCartButton;
	private Button buyButton;
	/**
	 * Adapter rows: goods infos in products order, with the footer always last; rebuilt in place
	 * on each update.
	 */
	private List collocationItems;
	String backIdentifier;
	
	final void updateLastRefreshTime() {
		if(collocationItems == null)
			collocationItems = new ArrayList();
		collocationItems.clear();
		ProductCollocationFooterInfo footerInfo = new ProductCollocationFooterInfo();
		
		ProductCollocationGoodsInfo goodsInfo = null;
		ProductCollocationGoodsInfo firstItemInfo = null;
		for(SaleGoodsItem goods: (List<SaleGoodsItem>)products) {
			goodsInfo = new ProductCollocationGoodsInfo();
			goodsInfo.goods = goods;
			goodsInfo.listener = new CollocationItemSelectListener(this);
			
			collocationItems.add(goodsInfo);
			if(firstItemInfo == null)
				firstItemInfo = goodsInfo;
			// the footer sums up the selected items and the master item
			if(goods.isSelected || goods.isMixDiscountMasterItem) {
				// Selected items and the master item add to the footer's count, selling total,
				// original total and saving. For example, selected goods at 80/100 and 50/60
				// (selling/original) give count 2, startTime 130, endTime 160 and updateTime 30.
				++footerInfo.count;
				footerInfo.startTime += goods.sellingPrice;
				footerInfo.endTime += goods.originPrice;
				footerInfo.updateTime += goods.originPrice - goods.sellingPrice;
			}
		}
		
		// The first and last goods rows get viewType 0; with a single goods row both references
		// point to the same object, so it is set once.
		if(firstItemInfo != null)
			firstItemInfo.viewType = 0;
		if(goodsInfo != null && goodsInfo != firstItemInfo) 
			goodsInfo.viewType = 0;
		
		collocationItems.add(footerInfo);
		setData(collocationItems);
	}
	
	final void addToCart() {
		LoginCallbackManager.getInstance().requireLogin(new CollocationAddCartAction(this), getActivity());
	}
	
	final void buyAtOnce() {
		LoginCallbackManager.getInstance().requireLogin(new CollocationOrderAction(this), getActivity());
	}
	
	@Override
	protected void onItemClick(AdapterView parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		
		// Row 0 never opens a detail page; other goods rows pass their itemId to the "detail"
		// route.
		if(position != 0) {
			ItemSpec item = (ItemSpec) collocationItems.get(position);
			if(item instanceof ProductCollocationGoodsInfo) {
				ProductCollocationGoodsInfo goodsInfo = (ProductCollocationGoodsInfo) item;
				HashMap metaInfo = new HashMap();
				metaInfo.put("itemId", goodsInfo.goods.itemId);
				Navigator.getInstance().openWithParams(getActivity(), "detail", metaInfo);
			}	
		}
	}
	
	@Override
	public void onFirstViewCreated() {
		Bundle arguments = getArguments();
		Object value = arguments.get("collocationproducts");
		// backIdentifier is read only when the products argument is present.
		if(value != null) {
			products = (List) value;
			backIdentifier = arguments.getString("backidentifier");
		}
		super.onFirstViewCreated();
	}
	
	@Override
	public void onDestroyPage() {
		super.onDestroyPage();
		
		EventBus.getInstance().unregister(this);
	}

	@Override
    protected void initViews() {
		super.initViews();
		getNavBar().setTitle(ResourceUtil.getString(R.string.collocation_buy));
		setPullUpEnabled(false);
		setPullDownEnabled(false);
		
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.orange_red_btns,null);
        addCartButton = (Button) footerView.findViewById(R.id.add_cart_btn);
        buyButton = (Button) footerView.findViewById(R.id.buy_at_once_btn);
 
        setBottomView(footerView);
        updateLastRefreshTime();
        
        addCartButton.setOnClickListener(new CollocationRefreshClickListener(this));
        buyButton.setOnClickListener(new CollocationLoadClickListener(this));
	}
}
