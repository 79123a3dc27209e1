/*
 * Shows one product row. setEntity reads the product held inside a ThemeProductEntity, loads its
 * image at thumbnail size, sets the name, description and price, and gives the buy button the
 * entity's click listener. The views come from initItemViews and are package-visible.
 */
package com.alrarix.m.app.view.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarix.common.log2.ImageLoader;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.utils.WebUrlUtil;

public class ThemeProductItem extends BaseListItem {
	View rootView;
	ImageView productImg;
	TextView productNameTv;
	TextView productDetailTv;
	TextView priceTv;
	TextView priceDescTv;
	TextView buyBtn;
	
	ThemeProductEntity entity;
	public ThemeProductItem(Context context) {
		super(context);
	}
	
	@Override
	public void initItemViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.theme_product_item, this);
		productImg = (ImageView) rootView.findViewById(R.id.product_image_tv);
		productNameTv = (TextView) rootView.findViewById(R.id.product_name_tv);
		productDetailTv = (TextView) rootView.findViewById(R.id.product_detail_tv);
		priceTv = (TextView) rootView.findViewById(R.id.price_tv);
		priceDescTv = (TextView) rootView.findViewById(R.id.priceDesc_tv);
		buyBtn = (TextView) rootView.findViewById(R.id.buy_btn);
	}

	@Override
	public void setEntity(ItemSpec itemEntity) {
		super.setEntity(itemEntity);
		
		// Cast without a check, so the entity must be a ThemeProductEntity with a non-null
		// product.
		entity = (ThemeProductEntity) itemEntity; 
		ImageLoader.getInstance().display(productImg, WebUrlUtil.urlString(entity.entity.productImageUrl, WebUrlUtil.WEB_IMAGE_SIZE_PRODUCT_THUMBNAIL));
		productNameTv.setText(entity.entity.productTitle);
		productDetailTv.setText(entity.entity.productDesc);
		// A null price clears the previous row's price text on a reused view.
		if (entity.entity.productPrice != null) {
			// toEngineeringString keeps the BigDecimal's scale, so 12.50 shows as "¥12.50".
			priceTv.setText("¥"+ entity.entity.productPrice.toEngineeringString());
		} else {
			priceTv.setText("");
		}
		// Replaced on every bind, so a null clickListener removes the buy button's earlier
		// listener.
		buyBtn.setOnClickListener(entity.clickListener);
	}
}
