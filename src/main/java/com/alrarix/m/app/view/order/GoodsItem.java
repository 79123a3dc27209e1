/*
 * Shows one ordered good as a list row. initViews inflates the goods_item layout into this view
 * and finds its image and text views, and setEntity fills them from a GoodsItemEntity. The image
 * loads through the shared PicCacheManager instance, and the price and count get a prefix.
 * setEntity depends on initViews having run, since it writes into the views found there.
 */
package com.alrarix.m.app.view.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarix.m.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.BaseListItemEntity;
import com.alrarix.m.app.utils.PicCacheManager;

public class GoodsItem extends BaseListItem {

    private ImageView goods_img;

    private TextView goods_name;

    private TextView count_tv;
    
    private TextView specifications_tv;

    private TextView price_tv;

    public GoodsItem(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // Passing this view as root attaches the inflated layout to it, so the findViewById calls
        // below search the new children.
        LayoutInflater.from(getContext()).inflate(R.layout.goods_item, GoodsItem.this);

        goods_img = (ImageView)findViewById(R.id.goods_img);
        goods_name = (TextView)findViewById(R.id.goods_name);
        price_tv = (TextView)findViewById(R.id.price_tv);
        count_tv = (TextView)findViewById(R.id.count_tv);
        specifications_tv = (TextView)findViewById(R.id.specifications_tv);
    }

    @Override
    public void setEntity(BaseListItemEntity entity) {
        super.setEntity(entity);
        // A null entity still reaches the base, but leaves every view showing what it showed
        // before.
        if (null != entity) {
            // The cast assumes a GoodsItemEntity; any other entity type throws ClassCastException.
            GoodsItemEntity goodsItemEntity = (GoodsItemEntity)entity;
            
            String imgUrl =  getValueShieldNull(goodsItemEntity.imgUrl);
            String goodsName =  getValueShieldNull(goodsItemEntity.goodsName);
            String specifications =  getValueShieldNull(goodsItemEntity.specifications);
            
            PicCacheManager.getInstance(getContext()).displayImg(goods_img, imgUrl);
            goods_name.setText(goodsName);
            // The price string is appended as stored, so "99.00" shows as the rmb_char text
            // followed by 99.00.
            price_tv.setText(getContext().getString(R.string.rmb_char) + goodsItemEntity.price);
            // A count of 3 shows as X3.
            count_tv.setText("X" + goodsItemEntity.count);
            specifications_tv.setText(specifications);
        }
    }
}
