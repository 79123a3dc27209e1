/*
 * Renders one root category as a text row. A selected category gets a white background with the
 * image view visible; others get the grey background with the image hidden.
 */
package com.alrarix.m.app.view.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class SearchFirstLineItem extends BaseListItem {
	private View rootView;
	private ImageView imageView;
	private TextView nameText;

	private SearchFirstCategoryData entity;

	public SearchFirstLineItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		View root = LayoutInflater.from(getContext()).inflate(
				R.layout.search_first_line_item, null);
		addView(root);

		rootView = findViewById(R.id.rootview);
		imageView = (ImageView) findViewById(R.id.img_view);
		nameText = (TextView) findViewById(R.id.search_result_text);
	}

	@Override
	public void setEntity(ItemSpec d) {
		super.setEntity(d);
		entity = (SearchFirstCategoryData) d;

		// The divider is hidden for every row of this kind.
		setHiddenDivider(true);

		if (entity.category != null) {
			nameText.setText(entity.category.name);

			imageView
					.setVisibility(entity.category.isSelected ? View.VISIBLE : View.GONE);

			rootView.setBackgroundColor(ResourceUtil.getColor(entity.category.isSelected ? R.color.white
					: R.color.grey_btn_normal_alpha));
		} else {
			nameText.setText("");
			imageView.setVisibility(View.GONE);
			rootView.setBackgroundColor(ResourceUtil.getColor(R.color.white));
		}
	}

}
