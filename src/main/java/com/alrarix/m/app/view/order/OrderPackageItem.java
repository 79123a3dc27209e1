/*
 * Builds the compact package view used inside an order-list card: a package label plus either up
 * to three product thumbnails or one thumbnail with the product name. The goods-count constructor
 * picks the layout through initViews, bind fills it from an OrderPackage and its 1-based number,
 * and setLabelHidden toggles the label; the caller adds contentView to its own layout.
 */
package com.alrarix.m.app.view.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.log2.ImageLoader;
import com.alrarix.m.app.entity.OrderGoods;
import com.alrarix.m.app.entity.OrderPackage;
import com.alrarix.m.app.utils.WebUrlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表包裹item
 * 用于 订单列表OrderListItem
 */

public class OrderPackageItem extends LinearLayout {

	public OrderPackageItem(Context context) {
		super(context);
	}

	/**
	 * Only this constructor calls initViews; with the one-argument constructor the view fields
	 * stay unset.
	 */
	public OrderPackageItem(Context context,int goodsCount) {
        super(context);
        
		this.goodsCount = goodsCount;

		initViews();

    }
	TextView packageLabel;
	TextView productNameTv; // 单个商品
    ImageView productImageView1;
    ImageView productImageView2;
    ImageView productImageView3;
    ImageView productImageView4;
    // 多商品时的图片控件
    List<ImageView> productImageViews = new ArrayList<ImageView>();

    private int packageNumber;
	OrderPackage packageEntity;
	int goodsCount;
	
    private void initViews(){
    	// More than one good selects the multi layout, whose second to fourth images start hidden
    	// and are listed in order so bind can reach them by index; 0 or 1 selects the single
    	// layout.
    	if(goodsCount > 1){
    		contentView = LayoutInflater.from(getContext()).inflate(R.layout.order_list_multi_package_layout, this);
    		packageLabel = (TextView) contentView.findViewById(R.id.package_label);
    		productImageView1 = (ImageView) contentView.findViewById(R.id.product_image_tv1);
    		productImageView2 = (ImageView) contentView.findViewById(R.id.product_image_tv2);
    		productImageView3 = (ImageView) contentView.findViewById(R.id.product_image_tv3);
    		productImageView4 = (ImageView) contentView.findViewById(R.id.product_image_tv4);
    		
    		productImageView2.setVisibility(View.GONE);
    		productImageView3.setVisibility(View.GONE);
    		productImageView4.setVisibility(View.GONE);
    		
    		productImageViews.add(productImageView1);
    		productImageViews.add(productImageView2);
    		productImageViews.add(productImageView3);
    		productImageViews.add(productImageView4);

		}else{
			contentView = LayoutInflater.from(getContext()).inflate(R.layout.order_list_single_package_layout, this);
			packageLabel = (TextView) contentView.findViewById(R.id.package_label);
    		productImageView1 = (ImageView) contentView.findViewById(R.id.product_image_tv);
    		productNameTv = (TextView) contentView.findViewById(R.id.product_name_tv);
		}

    }

	/**
	 * inflate attaches to this, so contentView refers to this item itself.
	 */
	public View contentView;

	
	public void bind(OrderPackage pkg, int number) {
		this.packageNumber = number;
		this.packageEntity = pkg;

		// 单个商品时切换为单商品布局
        if(pkg.orderGoodsItemList.size() == 1 && goodsCount != pkg.orderGoodsItemList.size()){
        	// An item built for 2 goods but bound to a package with 1 good resets goodsCount to 1,
        	// clears its children and inflates the single layout; a switch from one good to many
        	// is not made.
        	this.goodsCount = pkg.orderGoodsItemList.size();

        	removeAllViews();
        	initViews();
        }

		packageLabel.setText(ResourceUtil.getString(R.string.order_list_package_label) + Integer.toString(packageNumber));
		if(this.goodsCount > 1){
			// At most three thumbnails are filled although four image views exist, each requested
			// at 60dp square and made visible; 5 goods fill images 1 to 3.
			for(int i=0; i<3 && i<pkg.orderGoodsItemList.size(); i++){

				final OrderGoods orderGoods = pkg.orderGoodsItemList.get(i);

				ImageView productTv = productImageViews.get(i);
				int px = DisplayUtil.dpToPx(60.0F);
				ImageLoader.getInstance().displayWithSize(productTv,
						WebUrlUtil.urlString(orderGoods.imageUrl, px, px, true),
						px);
						
						productTv.setVisibility(View.VISIBLE);
			}
		}else if(goodsCount == 0){
			// 暂无单品
		}else{
			// Shows the first product's image and name in the single layout.
			final OrderGoods orderGoods = pkg.orderGoodsItemList.get(0);
			
			int px = DisplayUtil.dpToPx(60.0F);
			ImageLoader.getInstance().displayWithSize(productImageView1,
					WebUrlUtil.urlString(orderGoods.imageUrl, px, px, true),
					px);
					
			productNameTv.setText(orderGoods.goodsName);	
		}
	}

	public void setLabelHidden(boolean hidden) {
		if (hidden) {
			packageLabel.setVisibility(View.GONE);
		} else {
			packageLabel.setVisibility(View.VISIBLE);
		}
	}

}
