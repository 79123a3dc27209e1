/*
 * List row with a title, a detail text and a right arrow, bound from a TitleDetailEntity.
 */
package com.alrarix.m.app.view.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class TitleDetailItem extends BaseListItem  {

	private TextView titleLabel;
	private TextView detailLabel;
	private ImageView arrowIcon;
	private View contentView;
	private TitleDetailEntity entity;
	
	public TitleDetailItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		contentView = LayoutInflater.from(getContext()).inflate(R.layout.title_detail_item, this);
		
		titleLabel = (TextView) contentView.findViewById(R.id.title_label);
		detailLabel = (TextView) contentView.findViewById(R.id.detail_label);
		arrowIcon = (ImageView) contentView.findViewById(R.id.right_arrow_icon);
	}

	@Override
	public void setEntity(ItemSpec entity) {
		super.setEntity(entity);
		// The entity must be a TitleDetailEntity; any other ItemSpec makes this cast throw
		// ClassCastException.
		this.entity = (TitleDetailEntity)entity;

		// A null title or detail is shown as an empty string, so a reused row drops its old text.
		if (this.entity.title != null) {
			titleLabel.setText(this.entity.title);
		} else {
			titleLabel.setText("");
		}

		if (this.entity.detail != null) {
			detailLabel.setText(this.entity.detail);
		} else {
			detailLabel.setText("");
		}
		
		// A hidden arrow also gets a plain white background, while a visible arrow gets the
		// press_white_bg drawable.
		if(this.entity.arrowHidden) {
			arrowIcon.setVisibility(View.INVISIBLE);
			contentView.setBackgroundResource(R.color.white);
		} else {
			contentView.setBackgroundResource(R.drawable.press_white_bg);
			arrowIcon.setVisibility(View.VISIBLE);
		}
	}

}
