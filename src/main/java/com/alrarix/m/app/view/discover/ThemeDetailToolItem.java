/*
 * Shows the tool row of a theme detail. A like checkbox is checked from the entity's expanded flag
 * and wired to likeClick. Two tag texts share replyClick. Each tag is set to GONE when h.a returns
 * true for its text, and VISIBLE otherwise.
 */
package com.alrarix.m.app.view.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.ta.utdid2.a.a.h;

public class ThemeDetailToolItem extends BaseListItem {
	
	View rootView;	
	CheckBox likeChk;
	TextView tag1Tv;
	TextView tag2Tv;

	ThemeDetailToolEntity entity;
	
	public ThemeDetailToolItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.theme_detail_tool_item, this);
		likeChk = (CheckBox) rootView.findViewById(R.id.like_chk);
		tag1Tv = (TextView) rootView.findViewById(R.id.theme_tag1);
		tag2Tv = (TextView) rootView.findViewById(R.id.theme_tag2);
	}

	@Override
	public void setEntity(ItemSpec itemEntity) {
		super.setEntity(itemEntity);
		
		// Cast without a check, so the entity must be a ThemeDetailToolEntity.
		entity = (ThemeDetailToolEntity) itemEntity; 
		likeChk.setChecked(entity.expanded);
		likeChk.setOnClickListener(entity.likeClick);
		
		tag1Tv.setText(entity.leftText);
		tag2Tv.setText(entity.rightText);
		tag1Tv.setOnClickListener(entity.replyClick);
		tag2Tv.setOnClickListener(entity.replyClick);
		
		if (h.a(entity.leftText)) {
			tag1Tv.setVisibility(View.GONE);
		} else {
			tag1Tv.setVisibility(View.VISIBLE);
		}
		
		if (h.a(entity.rightText)) {
			tag2Tv.setVisibility(View.GONE);
		} else {
			tag2Tv.setVisibility(View.VISIBLE);
		}
	}
}
