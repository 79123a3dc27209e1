/*
 * Adapter for a list of similar products: each row shows a thumbnail, name, selling price and,
 * when the original price is higher, that price struck through. getView reuses recycled rows
 * through a SimilarProductViewHolder kept in the view's tag, while getItem and getProductAt cast
 * entries of the raw list to RecommendProduct.
 */
package com.alrarix.m.app.view.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.RecommendProduct;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.m.app.utils.cusview.DisplayImgView;
import com.alrarix.common.log2.DisplayUtil;

import java.util.List;

/**
 * the adapter for similar product .
 */
 class ProductSimilarAdapter extends BaseAdapter {
    /**
     * Raw list; each element must be a RecommendProduct, or getProductAt throws
     * ClassCastException.
     */
    private List items;
    private Context context;
    
    public ProductSimilarAdapter(List items, Context context) {
        super();
        this.items = items;
        this.context = context;
    }
    
    public RecommendProduct getProductAt(int index) {
        return (RecommendProduct) items.get(index);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getProductAt(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimilarProductViewHolder holder = null;
        // A fresh row inflates the layout once and caches its child views in the tag; recycled
        // rows reuse that holder and skip findViewById.
        if (convertView == null) {
            holder = new SimilarProductViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.simillar_product_item, null);
            holder.imgView = (DisplayImgView) convertView.findViewById(R.id.product_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.product_name_tv);
            holder.priceText = (TextView) convertView.findViewById(R.id.price_tv);
            holder.cheatPriceText = (TextView) convertView.findViewById(R.id.cheat_price);
            convertView.setTag(holder);
        }
        else {
            holder = (SimilarProductViewHolder) convertView.getTag();
        }
        
        final RecommendProduct product = getProductAt(position);
        // The image is requested as a square thumbnail 70dp wide, converted to pixels for this
        // screen.
        int imgLength = DisplayUtil.dpToPx(70.f);
        String imgUrl = product.imageMedia.urlString;
        holder.imgView.loadImage(WebUrlUtil.urlString(imgUrl, imgLength, imgLength, true));
        holder.nameText.setText(product.productName);
        
        holder.priceText.setText(ResourceUtil.getString(R.string.rmb_char)
                + TextFormatUtils.formatDecimalAmount(product.sellingPrice));
        
        boolean hasOriginalPrice = false;
        // Only the whole-number parts are compared via intValue(), so for standard numeric types
        // 12.9 against 12.1 gives 12 against 12 and hides the original price.
        if ((product.originPrice.intValue()) > (product.sellingPrice.intValue())) {
            hasOriginalPrice = true;
        }
        // Visibility is set on every bind, so a recycled row that showed an original price hides
        // it when the new product has none.
        int visibility = hasOriginalPrice ? View.VISIBLE : View.GONE;
        holder.cheatPriceText.setVisibility(visibility);
        if (hasOriginalPrice) {
            holder.cheatPriceText.setText(TextFormatUtils.formatDecimalAmount(product.originPrice));
            AppUtils.strikeThrough(holder.cheatPriceText);
        }
        
        return convertView;
    }

}
