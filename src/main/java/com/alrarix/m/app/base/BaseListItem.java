/*
 * Base row view for the list adapter: a vertical LinearLayout whose subclass adds its own views in
 * initItemViews, with a divider line appended after them. The divider's margins and visibility can
 * be set directly or from an ItemSpec through setEntity.
 */
package com.alrarix.m.app.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.app.R;

public abstract class BaseListItem extends LinearLayout {
	private View divider;
	
	@TargetApi(11)
	public BaseListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BaseListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only this constructor, the one the adapter calls by reflection, creates the divider and
	 * calls initItemViews; the other two leave divider null.
	 */
	public BaseListItem(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);

		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		divider = layoutInflater.inflate(R.layout.h_line, null);

		// Runs from the constructor before subclass field initializers, so subclass fields
		// assigned at their declaration are not yet set inside initItemViews.
		initItemViews();

		// Added after initItemViews so the divider is always the last child.
		addView(this.divider);
	}

	/**
	 * 初始化View, 将组件都加到当前View{{this}}
	 */
	public abstract void initItemViews();

	/**
	 * 设置BaseListItem的分割线的左边或右边的Margin
	 */
	public void setDividerMargin(int left, int right){
		TextView view = (TextView) this.divider.findViewById(R.id.divider_tv);
		// The cast requires divider_tv's parent in h_line to be a LinearLayout.
		LinearLayout.LayoutParams dividerLayoutParams = (LayoutParams) view.getLayoutParams();
		dividerLayoutParams.leftMargin = left;
		dividerLayoutParams.rightMargin = right;
		view.setLayoutParams(dividerLayoutParams);
	}
	

	/**
	 * 重置BaseListItem的分割线的左边或右边的Margin到默认
	 */
	public void resetDividerMargin(){
		setDividerMargin(0, 0);
	}
	
	@Override
	public View getRootView(){
		return this.divider;
	}

	public void setEntity(ItemSpec entity) {
		// sortIndex is passed as the raw visibility value and viewType as the left margin in
		// pixels.
		this.divider.setVisibility(entity.sortIndex);
		setDividerMargin(entity.viewType, 0);
	}

	/**
	 * 设置分割线的可见性
	 * @param hidden true, 不可见; 否则可见
	 */
	public void setHiddenDivider(boolean hidden){
		if (hidden == true){
			this.divider.setVisibility(View.GONE);
		}else{
			this.divider.setVisibility(View.VISIBLE);
		}
	}
	
	public static void setTextOrEmpty(TextView label, String text){
		if (label == null){
			return;
		}
		label.setText(text == null ? "" : text);
	}
	
}
