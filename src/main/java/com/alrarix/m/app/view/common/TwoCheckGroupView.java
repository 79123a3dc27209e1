/*
 * Two-tab selector laid out horizontally from the two_check_group layout. Clicking either tab
 * button or either child view sets selectedTab and calls notifyTabSelected. That method restyles
 * the tabs from selectedTab and then tells the OnTabChangeListener, if one is set. Underline bars
 * appear only while both child views are visible, and the whole view hides itself when neither is.
 */
package com.alrarix.m.app.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;

public class TwoCheckGroupView extends LinearLayout {
	View contentView;
	private Button tabOneButton;
	private Button tabTwoButton;
	private View tabOneLine;
	private View tabTwoLine;
	private View childOneView;
	private View childTwoView;

	TabIndex selectedTab = TabIndex.INDEX_ONE;
	private OnTabChangeListener callback;

	public TwoCheckGroupView(Context context) {
		super(context);
		initView();
	}
	
	public TwoCheckGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		this.setOrientation(LinearLayout.HORIZONTAL);
		
		// The layout is inflated without a parent, so explicit MATCH_PARENT parameters are given
		// when adding it.
		contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.two_check_group, null);
		this.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		findViews();
	}

	private void findViews() {
		tabOneButton = (Button) this.findViewById(R.id.index_one);
		tabTwoButton = (Button) this.findViewById(R.id.index_two);
		tabOneLine = this.findViewById(R.id.index_one_line);
		tabTwoLine = this.findViewById(R.id.index_two_line);
		childOneView = this.findViewById(R.id.child_one);
		childTwoView = this.findViewById(R.id.child_two);
		
		// This must run after every view is found, since bindListeners sets text and click
		// handlers on them.
		bindListeners();
	}
	
	/**
	 * Callers must set selectedTab first, because the restyle reads it rather than index.
	 */
	final void notifyTabSelected(int index) {
		setTabStyleByType(selectedTab);
		if (callback != null) {
			callback.onTabChanged(index, this);
		}
	}

	private void bindListeners() {
		tabOneButton.setText(ResourceUtil.getString(R.string.tab_one));
		tabTwoButton.setText(ResourceUtil.getString(R.string.tab_two));

		setTabStyleByType(selectedTab);
		
		tabOneButton.setOnClickListener(ListenerWrappers.wrapClick(new TabOneClickListener(this)));
		tabTwoButton.setOnClickListener(new TabTwoClickListener(this));
		childOneView.setOnClickListener(ListenerWrappers.wrapClick(new ChildOneClickListener(this)));
		childTwoView.setOnClickListener(new ChildTwoClickListener(this));
	}

	/**
	 * Returns true only when both children are VISIBLE; INVISIBLE and GONE both count as hidden.
	 */
	private boolean areMultipleChildrenVisible() {
		int count = 0;
		if(childOneView.getVisibility() == View.VISIBLE)
			count ++;
		if(childTwoView.getVisibility() == View.VISIBLE)
			count ++;
		if(count <= 1)
			return false;
		return true;
	}
	
	private void setTabStyleByType(TabIndex type) {
		
		// For tab two the first button takes hint_text and the second normal_text. Only the second
		// underline shows, and only when both children are visible.
		boolean typeTwo = type == TabIndex.INDEX_TWO;
        tabOneButton.setTextColor(ResourceUtil.getColor(typeTwo ? R.color.hint_text : R.color.normal_text));
        tabTwoButton.setTextColor(ResourceUtil.getColor(typeTwo ? R.color.normal_text : R.color.hint_text));

        boolean showLines = areMultipleChildrenVisible();
        tabOneLine.setVisibility(!showLines ? View.INVISIBLE : (typeTwo ? View.INVISIBLE : View.VISIBLE));
        tabTwoLine.setVisibility(!showLines ? View.INVISIBLE : (typeTwo ? View.VISIBLE : View.INVISIBLE));
	}

	/**
	 * Changes only the look: selectedTab keeps its value and the callback is not called. Indexes
	 * other than 0 and 1 are ignored.
	 */
	public void selectTab(int index) {
		if(index == 0) {
			setTabStyleByType(TabIndex.INDEX_ONE);
		} else if (index == 1) {
			setTabStyleByType(TabIndex.INDEX_TWO);
		}
	}
	
	/**
	 * A hidden child becomes GONE and frees its space. Afterwards the whole group is GONE when
	 * neither child is VISIBLE.
	 */
	public void setChildVisible(int index, boolean visible) {
		if(index == 0) {
			childOneView.setVisibility(visible ? View.VISIBLE : View.GONE);
		} else if(index == 1) {
			childTwoView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
		
		if(childOneView.getVisibility() != View.VISIBLE && childTwoView.getVisibility() != View.VISIBLE) {
			this.setVisibility(View.GONE);
		} else {
			this.setVisibility(View.VISIBLE);
		}
	}
	
	public void setCallback(OnTabChangeListener l) {
		callback = l; 
	}

	/**
	 * Replaces the tab labels set at startup. A null or empty array changes nothing, and a single
	 * keyword renames only the first tab.
	 */
	public void setKeyWords(String[] keywords) {
		if (keywords != null && keywords.length > 0) {
			tabOneButton.setText(keywords[0]);
			if (keywords.length > 1) {
				tabTwoButton.setText(keywords[1]);
			}
		}
	}
}
