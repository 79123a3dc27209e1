/*
 * Lays out one row of up to two liked themes side by side, each with a cover, title and brief
 * description. setEntity counts the entity's themes. One theme fills the left half and leaves the
 * right half invisible; two themes fill both halves. Each filled half gets its own wrapped click
 * listener for its theme.
 */
package com.alrarix.m.app.view.usercenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.Theme;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.common.log2.ImageLoader;

public class MyLoveListItem extends BaseListItem {

	private MyLoveItemEntity entity;
	private View rootView;
	private LinearLayout leftThemeLayout;
	private ImageView leftThumb;
	private TextView leftTitle;
	private TextView leftDesc;
	private LinearLayout rightThemeLayout;
	private ImageView rightThumb;
	private TextView rightTitle;
	private TextView rightDesc;

	public MyLoveListItem(Context context) {
		super(context);
	}

	public MyLoveListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLoveListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void initItemViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.my_love_list_item, this);
		leftThemeLayout = (LinearLayout) rootView.findViewById(R.id.left_theme_layout);
		leftThumb = (ImageView) rootView.findViewById(R.id.left_thumb_iv);
		leftTitle = (TextView) rootView.findViewById(R.id.left_title_tv);
		leftDesc = (TextView) rootView.findViewById(R.id.left_desc_tv);
		rightThemeLayout = (LinearLayout) rootView.findViewById(R.id.right_theme_layout);
		rightThumb = (ImageView) rootView.findViewById(R.id.right_thumb_iv);
		rightTitle = (TextView) rootView.findViewById(R.id.right_title_tv);
		rightDesc = (TextView) rootView.findViewById(R.id.right_desc_tv);
	}

	@Override
	public void setEntity(ItemSpec spec) {
		super.setEntity(spec);
		entity = (MyLoveItemEntity) spec;
		int size = entity.themes.size();
		// Any count other than 1 or 2 matches no case and leaves the views as they were.
		switch (size) {
		case 1:
			Theme theme = (Theme) entity.themes.get(0);
			ImageLoader.getInstance().display(leftThumb, WebUrlUtil.urlString(theme.coverImage.urlString,
					1));
			leftTitle.setText(theme.themeTitle);
			leftDesc.setText(theme.themeBriefDesc);
			leftThemeLayout.setOnClickListener(ListenerWrappers.wrapClick(new MyLoveThemeClickListener(MyLoveListItem.this, theme)));

			// INVISIBLE rather than GONE keeps the right half's space, so a single theme stays the
			// same width as in a two-theme row.
			rightThemeLayout.setVisibility(View.INVISIBLE);
			break;
		case 2:
			Theme theme1 = (Theme) entity.themes.get(0);
			ImageLoader.getInstance().display(leftThumb, WebUrlUtil.urlString(theme1.coverImage.urlString,
					1));
			leftTitle.setText(theme1.themeTitle);
			leftDesc.setText(theme1.themeBriefDesc);
			leftThemeLayout.setOnClickListener(ListenerWrappers.wrapClick(new MyLoveThemeClickListener2(MyLoveListItem.this, theme1)));

			Theme theme2 = (Theme) entity.themes.get(1);
			ImageLoader.getInstance().display(rightThumb, WebUrlUtil.urlString(theme2.coverImage.urlString,
					1));
			rightTitle.setText(theme2.themeTitle);
			rightDesc.setText(theme2.themeBriefDesc);
			// Listeners are set on every bind so a reused row opens the themes it now shows.
			rightThemeLayout.setOnClickListener(ListenerWrappers.wrapClick(new MyLoveThemeClickListener3(MyLoveListItem.this, theme2)));

			rightThemeLayout.setVisibility(View.VISIBLE);
			break;
		}
	}
}
