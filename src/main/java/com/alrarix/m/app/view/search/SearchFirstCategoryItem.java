/*
 * Renders one root category as a tile a quarter of the screen wide, with its icon and name. The
 * tile is taller than it is wide only when the 14sp text height exceeds a margin derived from the
 * width. A selected category gets a white background; others get the grey one.
 */
package com.alrarix.m.app.view.search;

import com.alrarix.m.app.utils.WebUrlUtil;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.TextFormatUtils;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.log2.ImageLoader;

public class SearchFirstCategoryItem extends BaseListItem {
	private View rootView;
	private ImageView imageView;
	private TextView nameText;

	private SearchFirstCategoryData entity;

	public SearchFirstCategoryItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		View root = LayoutInflater.from(getContext()).inflate(
				R.layout.search_first_category, null);
		addView(root);

		rootView = findViewById(R.id.rootview);
		imageView = (ImageView) findViewById(R.id.img_view);
		nameText = (TextView) findViewById(R.id.search_result_text);
	}

	@Override
	public void setEntity(ItemSpec d) {
		super.setEntity(d);
		entity = (SearchFirstCategoryData) d;

		int width = DisplayUtil.getScreenWidth() / 4;

		setHiddenDivider(true);

		ViewGroup.LayoutParams params = rootView.getLayoutParams();
		params.width = width;

		int tv_height = TextFormatUtils.getTextHeight(DisplayUtil
				.spToPx(14));
		// The margin is half the tile width less 28dp. Example: a 270 px width with 28dp = 84 px
		// gives a margin of 51. A text height of 56 then makes the tile 270 + 56 - 51 = 275 px
		// tall, while a height of 40 keeps it at 270.
		int margin = width / 2 - DisplayUtil.dpToPx(12 + 16);

		if (tv_height > margin) {
			params.height = width + tv_height - margin;
		} else {
			params.height = width;
		}

		rootView.setLayoutParams(params);

		if (entity.category != null) {
			nameText.setText(entity.category.name);

			int imageSize = getContext().getResources().getDimensionPixelSize(R.dimen.img_size);
			String imgUrl = WebUrlUtil.urlString(entity.category.iconUrl,
					imageSize, imageSize, true);

			// The default avatar bitmap serves as the placeholder while the icon loads.
			ImageLoader.getInstance().displayWithPlaceholder(imageView, imgUrl, BitmapFactory.decodeResource(getResources(),
					R.drawable.default_avatar));

			rootView.setBackgroundColor(ResourceUtil.getColor(entity.category.isSelected ? R.color.white
					: R.color.grey_btn_normal_alpha));
		} else {
			nameText.setText("");

			imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.default_avatar));
		}
	}
}
