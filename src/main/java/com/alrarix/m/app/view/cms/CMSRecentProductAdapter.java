/*
 * List adapter that renders CMSProductItem tiles. getView reuses rows through a
 * RecentProductHolder kept in the view tag and binds image, name, sold-out flag and prices from
 * buyingItem. It also records the tallest row seen so far in maxItemHeight. Pure image tiles hide
 * their text and, once a height is recorded, take that height so they match text tiles bound
 * before them.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.frame.UITableViewCell;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.m.app.utils.cusview.DisplayImgView;

import java.util.List;

/*
 * 最近一次购买 组件
 */
class CMSRecentProductAdapter extends BaseAdapter
{
    private Context context;
    private List   items;
    private int maxItemHeight;

    public CMSRecentProductAdapter(Context context, List items)
    {
        this.context = context;
        this.items = items;
    }

    public CMSProductItem itemAt(int position)
    {
        // A position at or past the end gives null instead of throwing, so position 3 in a list of
        // 3 returns null.
        return (items.size() >= position + 1) ? (CMSProductItem) items.get(position) : null;
    }

    public void setItems(List items)
    {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return itemAt(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        RecentProductHolder holder = null;
        if (convertView == null)
        {
            // Inflating with the parent but without attaching gives the row layout params, which
            // the height assignment below writes to.
            convertView = LayoutInflater.from(context).inflate(R.layout.recent_scanproduct_item, parent, false);
            holder = new RecentProductHolder();
            holder.originPriceText = (TextView) convertView.findViewById(R.id.origin_price_tv);
            holder.priceText = (TextView) convertView.findViewById(R.id.price_tv);
            // The price color is set only when a row is inflated; recycled rows keep it.
            holder.priceText.setTextColor(ResourceUtil.getColor(R.color.price));
            holder.nameText = (TextView) convertView.findViewById(R.id.product_name_tv);
            holder.soldOutIcon = (TextView) convertView.findViewById(R.id.sold_out_icon);
            holder.image = (DisplayImgView) convertView.findViewById(R.id.product_img);
            holder.priceLayout = convertView.findViewById(R.id.price_layout);
            convertView.setTag(holder);
        }
        else
        {
            holder = (RecentProductHolder) convertView.getTag();
        }

        CMSProductItem item = itemAt(position);

        // isPureImgItem的item无文字显示
        int visible = View.VISIBLE;
        if (item.isPureImgItem == true)
            visible = View.GONE;

        int imageHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        // The recorded height only comes from rows bound earlier, so a pure image tile bound
        // before any text tile stays MATCH_PARENT.
        if(item.isPureImgItem == true && maxItemHeight > 0){
        	imageHeight = maxItemHeight;
        }
        convertView.getLayoutParams().height = imageHeight;
        holder.nameText.setVisibility(visible);
        holder.priceLayout.setVisibility(visible);
        // 商品图片
        if (item.buyingItem != null && !TextUtils.isEmpty(item.buyingItem.imgUrl))
        {
            // The image view's layout height is used for both sides, which requests a square image
            // of that size.
            int itemDisplayWidth = holder.image.getLayoutParams().height;
            holder.image.setImageUri(WebUrlUtil.urlString(item.buyingItem.imgUrl, itemDisplayWidth,
                    itemDisplayWidth, true));
            holder.image.resizeDeprecated(itemDisplayWidth, itemDisplayWidth);

        }
        else if (item.imgResId != 0)
        {
            holder.image.showImageResource(item.imgResId);
        }

        // 商品
        if (item.buyingItem != null)
        {
            int flagShouldOff = item.buyingItem.isSoldOut() ? View.VISIBLE : View.GONE;
            holder.soldOutIcon.setVisibility(flagShouldOff);
            UITableViewCell.setTextSafe(holder.nameText, item.buyingItem.name);
            // Prices are in cents, formatted by formatCentsTrimmed and shown after the currency
            // sign string.
            long price = item.buyingItem.getFinalSellingPrice();
            long originPrice = item.buyingItem.getFinalOriginPrice();
            UITableViewCell.setTextSafe(holder.priceText,
                    ResourceUtil.getString(R.string.rmb_char)  + TextFormatUtils.formatCentsTrimmed(price));
            // The original price is shown only when it is above the final price, but its text is
            // set either way and the strike-through is applied to every row.
            if (originPrice > price)
            {
                holder.originPriceText.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.originPriceText.setVisibility(View.GONE);
            }
            UITableViewCell.setTextSafe(holder.originPriceText,
                    TextFormatUtils.formatCentsTrimmed(originPrice));
        }
        else
        {
            holder.soldOutIcon.setVisibility(View.GONE);
            holder.originPriceText.setVisibility(View.GONE);
        }

        AppUtils.strikeThrough(holder.originPriceText);
        
        // A laid-out row reports its real height, and a row not yet laid out is measured instead.
        // Either way maxItemHeight only grows: after rows of 300 and 320, a 310 row leaves it at
        // 320.
        if(convertView.getHeight() > 0){
        	if(convertView.getHeight() > maxItemHeight ){
        		maxItemHeight = convertView.getHeight();
        	}
        }
        else{
        	AppUtils.measureView(convertView);        
	        if(convertView.getMeasuredHeight() > maxItemHeight){
	        	maxItemHeight = convertView.getMeasuredHeight();
	        }
        }
        return convertView;
    }
}
