/*
 * Shows a two-level category picker: a flat list of top-level categories next to an expandable
 * list of the selected category's subcategories. setEntity picks the first category, and
 * selectCategory rebuilds the top-level rows with their selection flags. It then either requests
 * that category's subtree through ProductBiz or, when subcategories are already present, pushes
 * the category into the expandable adapter via refreshList. Click listeners and the load callback
 * get this view and act on its package-visible fields.
 */
package com.alrarix.m.app.modules.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.frame.ListenerWrappers;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListViewAdapter;
import com.alrarix.m.app.biz.ProductBiz;
import com.alrarix.m.app.entity.CategoryInfo;
import com.alrarix.m.app.entity.CategoryList;
import com.alrarix.m.app.view.search.SearchFirstCategoryData;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectView extends LinearLayout {
	private BaseListViewAdapter listAdapter;
	private ListView listView;
	private ExpandableListView expandListView;
	CategoryExpandableAdapter expandAdapter;
	CategoryInfo selectedCategory;
	CategoryList entity;
	public CategorySelectListener2 eventListener;
	View rootView;

	/**
	 * Field initializers run after the LinearLayout constructor returns but before initLayout, so
	 * this listener already exists when initViews wraps it.
	 */
	AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener(this);

	public CategorySelectView(Context context) {
		super(context);
		initLayout();
	}

	public CategorySelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	private void initLayout() {
		// Inflation must come before initViews, because the list views are looked up among the
		// children added here.
		setOrientation(LinearLayout.VERTICAL);
		// inflate the layout
		rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.category_select_view, null);
		addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		initViews();
	}

	void selectCategory(CategoryInfo category) {
		// Reselecting the current category returns early, so no list rebuild and no subtree
		// request happen.
		if (category.equals(selectedCategory))
			return;
		selectedCategory = category;

		List<SearchFirstCategoryData> list = new ArrayList<SearchFirstCategoryData>();
		if (entity.itemList != null) {
			for (CategoryInfo c : (List<CategoryInfo>) entity.itemList) {
				// Every row's flag is rewritten, so the previously selected row is cleared in the
				// same pass that marks the new one.
				c.isSelected = c.equals(selectedCategory);
				list.add(new SearchFirstCategoryData(c));
			}
		}
		listAdapter.setItems(list);
		loadSubCategories(false);
	}

	private void loadSubCategories(boolean isFresh) {
		if (selectedCategory == null) {
			return;
		}
		// With isFresh false and no cached subcategories, the subtree is fetched and this view is
		// handed to the callback. Otherwise the cached or freshly delivered subcategories are
		// shown straight away.
		if (!isFresh
				&& (selectedCategory.subCategoryInfoList == null || selectedCategory.subCategoryInfoList
						.isEmpty())) {
			// no sub categories, let's load now
			ProductBiz.loadCategoryTree(new CategorySelectControllerCallback(this),
					selectedCategory.id, true);
		} else {
			refreshList();
		}
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listview_one);
		expandListView = (ExpandableListView) findViewById(R.id.expandable_listview);

		listAdapter = new BaseListViewAdapter(getContext());
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(ListenerWrappers
				.wrapItemClick(itemClickListener));

		expandAdapter = new CategoryExpandableAdapter(this, null);
		expandListView.setAdapter(expandAdapter);

		bindGroupClick();
	}

	private void bindGroupClick() {
		expandListView
				.setOnGroupClickListener(new CategoryGroupClickListener(this));
	}

	private void expandAllGroups() {
		// The count is read after setCategory in refreshList, so it reflects the new category's
		// groups.
		int count = expandAdapter.getGroupCount();
		for (int i = 0; i < count; i++)
			expandListView.expandGroup(i);
	}

	/**
	 * Keeps this order: the adapter gets the category first, then groups are expanded, then the
	 * list scrolls to the top.
	 */
	final void refreshList() {
		expandAdapter.setCategory(selectedCategory);
		expandAllGroups();

		// scroll back to the first item
		expandListView.setSelection(0);
	}

	public void setEntity(CategoryList categoryList) {
		entity = categoryList;
		final int count = entity.itemList.size();
		// The first entry becomes the default selection.
		CategoryInfo defaultCategory = (CategoryInfo) entity.itemList
				.get(count == 0 ? -1 : 0);
		selectCategory(defaultCategory);
	}

	public void setOnEvent(CategorySelectListener2 listener) {
		eventListener = listener;
	}

}
