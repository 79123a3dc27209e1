/*
 * Shows the current item's SKU attributes as "key :  value" text lines in a ProductParamView. The
 * SaleInfo first comes from the "b2cProductInfo" argument and can later be replaced through
 * onInfoLoaded. Both that callback and initViews rebuild the list through showParams.
 */
package com.alrarix.m.app.modules.product;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.entity.ItemInfo;
import com.alrarix.m.app.entity.ProductAttribute;
import com.alrarix.m.app.entity.SaleInfo;
import com.alrarix.m.app.view.product.ParamListData;
import com.alrarix.m.app.view.product.ProductParamView;

import java.util.ArrayList;
import java.util.List;

public class ProductBotParamsFragment extends BaseFragment implements ProductInfoCallback {

	private SaleInfo productInfo;
	private ProductParamView paramView;

	/**
	 * Does nothing when saleInfo or its current item is null; otherwise it always binds a list,
	 * which is empty when the item has no sku attributes.
	 */
	private void showParams(SaleInfo saleInfo) {
		if(saleInfo != null) {
			ItemInfo currentItem = saleInfo.getCurrentItemInfo();
			if(currentItem != null) {
				ParamListData data = new ParamListData();
				data.items = new ArrayList<String>();
				if(currentItem.skuInfo != null && currentItem.skuInfo.attributes != null) {
					boolean hasBrand =  false;
					String brandKey = ResourceUtil.getString(R.string.product_brand_name_label);
					for (ProductAttribute attr : (List<ProductAttribute>) currentItem.skuInfo.attributes) {
						// The check stops once an attribute key matches the localized brand label,
						// so later attributes with that key are listed as they come and no extra
						// brand line is added.
						if(!hasBrand) {
							if(brandKey.equals(attr.key))
								hasBrand =  true;
						}
						data.items.add(attr.key+" :  "+attr.value);
					}
					// the brand goes first when the attributes don't already contain it
					if(!hasBrand) {
						if(!TextUtils.isEmpty(currentItem.skuInfo.brand))
							data.items.add( 0, brandKey+" :  "+currentItem.skuInfo.brand);
					}
				}
				paramView.bindData(data);
			}
		}
	}

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.product_detail_bot_param_fragment, null);
	}

	@Override
	public void onInfoLoaded(SaleInfo saleInfo) {
		productInfo = saleInfo;
		showParams(productInfo);
	}
	
	@Override
	public void onFirstViewCreated() {
		productInfo = (SaleInfo) getArguments().getSerializable("b2cProductInfo");
		super.onFirstViewCreated();
	}

	@Override
	protected void initViews() {
		super.initViews();
		// showParams uses paramView without a null check, so it is looked up here before the list
		// is built.
		paramView = (ProductParamView) findViewById2(R.id.product_param);
		showParams(productInfo);
	}
}
