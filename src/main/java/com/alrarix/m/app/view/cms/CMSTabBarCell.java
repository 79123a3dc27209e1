/*
 * Row cell showing a horizontally scrolling tab strip. createContentView hands the cell's own
 * tabItems list to a RedCornerScrollAdapter. onBind edits that list in place to match the bound
 * TabBarItem's tabs, checks the entry whose title equals selectedTag, and scrolls to it. Tab
 * checks go to a TabBarPageListener built with this cell.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.frame.CellModel;
import com.frame.UITableViewCell;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckAbleHListView;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckListener;
import com.alrarix.app.R;
import com.alrarix.m.app.widget.checkableHlist.RedCornerCheckAbleEntity;
import com.alrarix.m.app.widget.checkableHlist.RedCornerScrollAdapter;

import java.util.ArrayList;
import java.util.List;

public class CMSTabBarCell extends UITableViewCell{

	List tabItems = new ArrayList();
	RedCornerScrollAdapter adapter;
	private CheckAbleHListView scrollTitleView;

	public CMSTabBarCell(Context context) {
		super(context);
	}

	public CMSTabBarCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CMSTabBarCell(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void resetCell() {
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
		View view = inflateChild(inflater, R.layout.cms_tab_bar_cell, parent);
		scrollTitleView = (CheckAbleHListView) findViewById(R.id.h_scroll_title);
		adapter = new RedCornerScrollAdapter(tabItems,getContext());
		scrollTitleView.setAdapter(adapter);
		scrollTitleView.setCheckListener(checkListener);
		return view;
	}
	@Override
	protected void onBind(CellModel cellModel, int position) {
		super.onBind(cellModel, position);
		if(cellModel instanceof TabBarItem)
		{
			TabBarItem tabItem = (TabBarItem)cellModel;
			RedCornerCheckAbleEntity entry;
			int checkdId = 0;			
			// Shrink case: trailing entries are removed until the sizes match, and the rest are
			// retitled. With 5 entries and 3 tabs, index 3 is removed twice, which leaves indexes
			// 0 to 2.
			if(tabItem.tabs.size() <= tabItems.size()){
				// drop the entries that no longer have a tab
				int oldSize = tabItems.size() - tabItem.tabs.size();
				for(int i = 0; i < oldSize; ++i){
					tabItems.remove(tabItem.tabs.size());
				}
				for(int i = 0; i < tabItem.tabs.size(); ++i){
					String tag = (String) tabItem.tabs.get(i);
					entry = ((RedCornerCheckAbleEntity)tabItems.get(i));
					entry.title = tag;
					entry.checked = tag.equals(tabItem.selectedTag);
					if(entry.checked)
					{
						checkdId=i;
					}
				}
			}
			else {
				// Grow case: existing entries are reused, and new entries are appended for the
				// extra tabs.
				int oldSize = tabItems.size(); 
				for(int i = 0; i < tabItem.tabs.size(); ++i)
				{	
					if(i < oldSize){
						entry = ((RedCornerCheckAbleEntity)tabItems.get(i));
					}
					else{
						 entry = new RedCornerCheckAbleEntity();
						 tabItems.add(entry);
					}
					String tag = (String) tabItem.tabs.get(i);
					entry.title = tag;
					entry.checked = tag.equals(tabItem.selectedTag);
					if(entry.checked)
					{
						checkdId = i;
					}
				}
				
			}
			adapter.setItems(tabItems);
			// Scrolls to the last checked entry, or to index 0 when no tab matches selectedTag.
			scrollTitleView.scrollToItem(checkdId);
		}
		
	}
	private CheckListener checkListener = new TabBarPageListener(this);

}
