/*
 * Adapter that shows a list of RecentScanProductInfo rows, each with a 70dp image, a name, a price
 * and a struck-through reference price. The list is untyped and each element is cast on read, so
 * it must hold only RecentScanProductInfo objects. setProducts swaps in a new list and asks the
 * attached view to redraw.
 */
package com.alrarix.m.app.view.shoppingcart;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.cusview.DisplayImgView;
import com.alrarix.common.log2.DisplayUtil;

import java.util.List;

class RecentScanProductAdapter extends BaseAdapter {
    
    private List products;
    private Context context;
    
    public RecentScanProductAdapter(Context context, List products) {
        this.context = context;
        this.products = products;
    }
    
    public RecentScanProductInfo getProduct(int position){
        return (RecentScanProductInfo)this.products.get(position);
    }
    
    public void setProducts(List products){
        this.products = products;
        this.notifyDataSetChanged();
    }
    

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }

    @Override
    public long getItemId(int position) {
        // Always 0, so ids cannot tell rows apart; the click listener goes by position instead.
        return 0;
    }
    


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ProductViewHolder viewHolder = null;
        
        // A new row is inflated and its child views are cached in a ProductViewHolder tag only
        // when no view is passed in; a reused view reads the holder back.
        if(view == null){
            viewHolder = new ProductViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.recent_scanproduct_item, null);
            viewHolder.referencePriceView = (TextView) view.findViewById(R.id.origin_price_tv);
            viewHolder.priceView = (TextView) view.findViewById(R.id.price_tv);
            viewHolder.nameView  = (TextView) view.findViewById(R.id.product_name_tv);
            viewHolder.imageView = (DisplayImgView)view.findViewById(R.id.product_img);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ProductViewHolder) view.getTag();
        }
        
        RecentScanProductInfo productInfo = getProduct(position);
        // The same pixel size is used for both the width and the height of the requested image.
        int width = DisplayUtil.dpToPx(70);
        viewHolder.imageView.loadImage( WebUrlUtil.urlString(productInfo.imgUrl, width, width, true) );
        
        BaseListItem.setTextOrEmpty(viewHolder.nameView, productInfo.productName);
        BaseListItem.setTextOrEmpty(viewHolder.priceView, productInfo.price);
        // Hidden when the reference price is null or empty, so the row then shows only the current
        // price.
        viewHolder.referencePriceView.setVisibility(!TextUtils.isEmpty(productInfo.referencePrice) ? View.VISIBLE : View.GONE);
        BaseListItem.setTextOrEmpty(viewHolder.referencePriceView, productInfo.referencePrice);
        // setFlags replaces every paint flag with strike-through plus anti-aliasing, so the old
        // price is drawn crossed out.
        viewHolder.referencePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        
        return view;
    }
    
}
