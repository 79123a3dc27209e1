/*
 * Renders a want row. initItemViews inflates the layout into the row once. Each setEntity call
 * fills in the count text, sets whether the want button is enabled, and attaches the entity's
 * listener to the button.
 */
package com.alrarix.m.app.view.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class ThemeProductWantItem extends BaseListItem {
	TextView wantButton;
	TextView detailView;
	
	ThemeProductWantEntity entity;
	
	View rootView;
	
	public ThemeProductWantItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.theme_product_want_item, this);
		detailView = (TextView)rootView.findViewById(R.id.want_detail_tv);
		wantButton = (TextView)rootView.findViewById(R.id.want_btn);
	}

	@Override
	public void setEntity(ItemSpec entity) {
		super.setEntity(entity);
		
		// The cast throws ClassCastException if the list binds any other ItemSpec type to this
		// row.
		this.entity = (ThemeProductWantEntity)entity;
		
		String what = getContext().getText(R.string.theme_product_want_format).toString();
		// theme_product_want_format must accept one int argument. For example, wantCount 3 fills
		// its placeholder with 3; a mismatched placeholder makes String.format throw.
		detailView.setText(String.format(what, this.entity.wantCount));
		wantButton.setEnabled(this.entity.wanted);
		
		wantButton.setOnClickListener(this.entity.clickListener);
	}

}
