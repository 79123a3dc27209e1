/*
 * Shows a goods summary row with a 70 dp image, the goods name and the price. initItemViews
 * inflates the order-detail goods layout and hides its bottom line once. setEntity casts the spec
 * to EvaluateGoodsInfo and fills the views from its goods object on every call.
 */
package com.alrarix.m.app.view.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.log2.ImageLoader;

public class EvaluateGoodsItem extends BaseListItem{
	
	private EvaluateGoodsInfo entity;
	
	private ImageView productImage;
	private TextView nameView;
	private TextView prefixView;
	private TextView priceView;

	public EvaluateGoodsItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EvaluateGoodsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EvaluateGoodsItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.order_detail_goods_item, null);
		this.addView(rootView);
		
		productImage = (ImageView)rootView.findViewById(R.id.product_image_tv);
		nameView = (TextView)rootView.findViewById(R.id.product_name_tv);
		prefixView = (TextView)rootView.findViewById(R.id.product_name_prefix);
		priceView = (TextView)rootView.findViewById(R.id.product_price_tv);
		rootView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
	}

	@Override
	public void setEntity(ItemSpec spec) {
		super.setEntity(spec);
		entity = (EvaluateGoodsInfo)spec;
		
		// The pixel size is used both in the image URL and as the load size, so the requested and
		// displayed sizes agree.
		int dimen = DisplayUtil.dpToPx(70.0f);
		ImageLoader.getInstance().displayWithSize(productImage, 
				WebUrlUtil.urlString(entity.goods.imageUrl, dimen, dimen, true), dimen);
		// For group-buy goods the group text, padded with spaces, leads the name and the prefix
		// view shows that same text. Otherwise the prefix view is hidden, so a reused row drops
		// it. A null name becomes an empty string.
		if(entity.goods.isGroupOnActivity()){
			String groupText = ResourceUtil.getString(R.string.group_on_activity);
			nameView.setText(" " + groupText + "  " + StringUtil.nullToEmpty(entity.goods.goodsName));
			
			prefixView.setText(groupText);
			prefixView.setVisibility(View.VISIBLE);
		}else{
			nameView.setText(StringUtil.nullToEmpty(entity.goods.goodsName));
			prefixView.setVisibility(View.GONE);
		}
		
		priceView.setText(ResourceUtil.getString(R.string.rmb_char) + TextFormatUtils.formatDecimalAmount(entity.goods.price));
	}
	
}
