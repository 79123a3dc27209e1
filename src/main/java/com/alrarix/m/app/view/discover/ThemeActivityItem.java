/*
 * Shows one activity row. setEntity loads the activity image at product-thumbnail size, sets the
 * activity title and gives the buy button the entity's click listener.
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

public class ThemeActivityItem extends BaseListItem {
	private View rootView;
	private ImageView activityImg;
	private TextView activityNameTv;
	private TextView buyBtn;
	
	private ThemeActivityEntity entity;

	public ThemeActivityItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.theme_activity_item, this);
		activityImg = (ImageView) rootView.findViewById(R.id.activity_image_tv);
		activityNameTv = (TextView) rootView.findViewById(R.id.activity_name_tv);
		buyBtn = (TextView) rootView.findViewById(R.id.buy_btn);
	}

	@Override
	public void setEntity(ItemSpec itemEntity) {
		super.setEntity(itemEntity);
		
		// The entity must be a ThemeActivityEntity with a non-null activity, because both are
		// dereferenced without checks.
		entity = (ThemeActivityEntity) itemEntity; 
		ImageLoader.getInstance().display(activityImg, WebUrlUtil.urlString(entity.activity.activityImageUrl, WebUrlUtil.WEB_IMAGE_SIZE_PRODUCT_THUMBNAIL));
		activityNameTv.setText(entity.activity.activityTitle);
		// The listener is replaced on every bind, so a null clickListener removes the one from an
		// earlier row.
		buyBtn.setOnClickListener(entity.clickListener);
	}
}
