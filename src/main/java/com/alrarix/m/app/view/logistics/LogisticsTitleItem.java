/*
 * Renders a title row in a logistics list. It inflates the layout into itself once, and on each
 * bind shows the entity's title in a single text view.
 */
package com.alrarix.m.app.view.logistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class LogisticsTitleItem extends BaseListItem{

	private LogisticsTitleEntity entity;
	private TextView titleText;
	private View rootView;
	
	public LogisticsTitleItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.logistics_title_item,this);
		titleText = (TextView)rootView.findViewById(R.id.tv_package_title);
	}

	@Override
	public void setEntity(ItemSpec entity) {
		super.setEntity(entity);
		
		// setEntity needs a non-null LogisticsTitleEntity, because the title is read below without
		// a check.
		this.entity = (LogisticsTitleEntity)entity;

		titleText.setText(this.entity.title);
	}

}
