/*
 * Shows a plain vertical list of text items through a UITableView and its ListContext, and
 * remembers which value is selected. The rows are supplied by SimpleTextListDataSource from the
 * items list. setItems swaps the data and reloads the table.
 */
package com.alrarix.m.app.modules.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.frame.ListAdapterListener;
import com.frame.ListContext;
import com.frame.ListenerWrappers;
import com.frame.UITableView;
import com.alrarix.app.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleTextListView extends LinearLayout {

	private UITableView tableView;
	private ListContext tableHelper;
	/**
	 * Shared with the data source, so it is changed in place and never replaced.
	 */
	List items = new ArrayList();
	/**
	 * Field initializers run before any constructor body, so this listener exists when initViews
	 * attaches it.
	 */
	ListAdapterListener selectionCallback = new SimpleTextListDataSource(this);
	public String selectedValue;
	public SimpleTextListListener listener;
	
	/**
	 * Every constructor ends here, so the layout is built exactly once per instance.
	 */
	private void initLayout() {
		setOrientation(LinearLayout.VERTICAL);
		initViews();
	}

	public SimpleTextListView(Context context) {
		super(context);
		initLayout();
	}
	
	public SimpleTextListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public SimpleTextListView(Context context, List list, String selectedStr) {
		super(context);
		if(list != null) {
			// Items are copied before initLayout, so the first reloadData in initViews already
			// shows them.
			this.items.addAll(list);
		}
		this.selectedValue = selectedStr;
		initLayout();
	}

	private void initViews() {
		final LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		View root = View.inflate(this.getContext(), R.layout.simple_text_listview, null);
		addView(root, param);
		
		RelativeLayout rootView = (RelativeLayout)this.findViewById(R.id.rootview);
		tableView = (UITableView)this.findViewById(R.id.tableview);
		
		tableHelper = new ListContext(this.tableView);
		// Pull-to-refresh is off because this list only shows the items it is given.
		tableHelper.setPullEnabled(false);
		tableHelper.setListener(this.selectionCallback);
		tableHelper.reloadData();
		
		tableView.setOnClickListener(ListenerWrappers.wrapClick(new SimpleTextListClickListener(this)));
	}
	
	public void setItems(List list, String selectedStr) {
		// A null list is ignored entirely; the selected value is not updated either.
		if(list != null) {
			this.selectedValue = selectedStr;
			this.items.clear();
			this.items.addAll(list);
			tableHelper.reloadData();
		}
	}
	
	public String getSelStr() {
		return this.selectedValue;
	}
	
	public int getSelectedIndex() {
		// Returns -1 when nothing is selected or the selected string is not among the items.
		return this.items.indexOf(this.selectedValue);
	}
}
