/*
 * Shows one tappable image: initItemViews inflates the layout and adds it to this item, and
 * setEntity hands the entity's clickListener to that image.
 */
package com.alrarix.m.app.view.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

/**
 * 邀请item
 */
public class OrderInvitationItem extends BaseListItem {
	public OrderInvitationItem(Context context) {
		super(context);
	}
	private View contentView;
	private ImageView imageView;



	@Override
	public void initItemViews() {
		contentView = LayoutInflater.from(getContext()).inflate(R.layout.order_invitation_item, null);
		addView(contentView);
		
		imageView = (ImageView) contentView.findViewById(R.id.image_v);
	}

	private OrderInvitationEntity entity;
	
	@Override
	public void setEntity(ItemSpec item) {
		super.setEntity(item);

		// Any item that is not an OrderInvitationEntity fails this cast, and a null item throws on
		// the next line.
		entity = (OrderInvitationEntity)item;
		imageView.setOnClickListener(entity.clickListener);
	}
	


}
