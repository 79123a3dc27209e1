/*
 * Renders the top header of a theme item: shop icon, shop name and time. initItemViews inflates
 * the layout and pads the container evenly from dimension resources. setEntity then loads the icon
 * through ImageLoader and fills in the two text views.
 */
package com.alrarix.m.app.view.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class ThemeTopIcon extends BaseListItem {
	private TextView shopNameView;	
	private ImageView iconView;
	private TextView timeView;

    public ThemeTopIcon(Context context) {
        super(context);
    }

    /**
     * Skips the update when either the view or the text is null, so a missing field keeps whatever
     * text the view already shows.
     */
    private void setTextSafely(TextView tv, String text) {
        if (tv != null && text != null) {
            tv.setText(text);
        }
    }

    @Override
	public void initItemViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.theme_item_top, this);

		View root = this.findViewById(R.id.item_container);

		int left = ResourceUtil.getResources().getDimensionPixelSize(R.dimen.page_edg_mar);
		int top = ResourceUtil.getResources().getDimensionPixelSize(R.dimen.bsmall_padding);
		// The padding is mirrored: right equals the page edge margin on the left, and bottom
		// equals the small top padding.
		int right = left;
		int bottom = top;	
		root.setPadding(left, top, right, bottom);

		timeView = ((TextView)this.findViewById(R.id.time_tv));
		shopNameView=(TextView)this.findViewById(R.id.theme_shop_name);
		iconView = (ImageView)this.findViewById(R.id.theme_top_icon);
	}

    @Override
	public void setEntity(ItemSpec entity) {
		super.setEntity(entity);

		// Any other ItemSpec type is ignored rather than cast, which leaves the icon and both
		// texts unchanged.
		if (entity instanceof ThemeTopIconEntity) {
			ThemeTopIconEntity item = (ThemeTopIconEntity)entity;
	
			com.alrarix.common.log2.ImageLoader.getInstance().display(iconView, item.imageUrl);
			setTextSafely(shopNameView, item.shopName);
			setTextSafely(timeView, item.timeText);
		}
	}
}
