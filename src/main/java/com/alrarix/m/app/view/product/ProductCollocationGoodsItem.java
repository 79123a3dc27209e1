/*
 * Shows one product row in a bundle picker: image, name, a fixed quantity, sale and original
 * price, and a selection check box. setEntity casts the spec to ProductCollocationGoodsInfo and
 * sets each of its views on every bind, so a recycled row carries nothing over. A tap on the
 * check_btn_bg view goes to a ProductCollocationGoodsClickListener that receives this item. The
 * check box is set from goods.isSelected.
 */
package com.alrarix.m.app.view.product;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.m.app.utils.cusview.RoundAngleImageView;
import com.alrarix.common.log2.ImageLoader;

public class ProductCollocationGoodsItem extends BaseListItem{
	
	private View rootView;
	private LinearLayout backgroundLayout;
	private CheckBox checkBox;
	private TextView nameView;
	private TextView countView;
	private TextView salePriceView;
	private TextView originPriceView;
	private RoundAngleImageView goodImage;
	private View checkBtnBg;

	ProductCollocationGoodsInfo entity;

	public ProductCollocationGoodsItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ProductCollocationGoodsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProductCollocationGoodsItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.collocation_goods_item,this);
		backgroundLayout = (LinearLayout) rootView.findViewById(R.id.background_layout);
		checkBox = (CheckBox) rootView.findViewById(R.id.check_btn);
		nameView = (TextView) rootView.findViewById(R.id.goodName_tv);
		countView = (TextView) rootView.findViewById(R.id.goodCount_tv);
		salePriceView = (TextView) rootView.findViewById(R.id.goodSalePrice_tv);
		originPriceView = (TextView) rootView.findViewById(R.id.goodOriginPrice_tv);
		goodImage = (RoundAngleImageView) rootView.findViewById(R.id.good_image);
		checkBtnBg = rootView.findViewById(R.id.check_btn_bg);
	}
	
	@Override
	public void setEntity(ItemSpec spec) {
		super.setEntity(spec);
		entity = (ProductCollocationGoodsInfo)spec;
		checkBox.setChecked(entity.goods.isSelected);
		
		checkBtnBg.setOnClickListener(new ProductCollocationGoodsClickListener(this));
		
		// A bitmap decoded from the default avatar resource on each bind is passed as the
		// placeholder for imageName.
		ImageLoader.getInstance().displayWithPlaceholder(
				goodImage, 
				entity.goods.imageName, 
				BitmapFactory.decodeResource(this.getResources(), R.drawable.default_avatar)); 
		nameView.setText(entity.goods.productName);
		// The quantity text is always X1, whatever the entity holds.
		countView.setText("X1");
		salePriceView.setText(ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatCentsFixed(entity.goods.sellingPrice));
		originPriceView.setText(ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatCentsFixed(entity.goods.originPrice));
		// setFlags replaces every paint flag, so anti-aliasing is set together with
		// strike-through.
		originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //中划线
		
		// The bundle's master item gets a grey background and an invisible check box, which still
		// takes its space so the row stays aligned. Other items get the pressable white background
		// and a visible box back.
		if (entity.goods.isMixDiscountMasterItem) {
			backgroundLayout.setBackgroundColor(ResourceUtil.getColor(R.color.grey_btn_normal));
			checkBox.setVisibility(View.INVISIBLE);
		}
		else {
			backgroundLayout.setBackgroundResource(R.drawable.press_white_bg);
			checkBox.setVisibility(View.VISIBLE);
		}
	}
}
