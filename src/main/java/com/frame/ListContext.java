/*
 * Serves as the ListView's adapter, click listener, paging scroll listener and pull-to-refresh
 * listener at once, and wires all of these in the constructor. Rows live in one CellModel list
 * that the add, insert and remove methods edit directly; each edit redraws unless an update batch
 * is open. Refresh and paging share a single loading flag.
 */
package com.frame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.prirero.PullListener;
import com.prirero.PullToRefreshBase;
import com.prirero.RefreshMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a UITableView to a ListAdapterListener: holds the rows (CellModels), builds and binds
 * their cells, and passes clicks, pulls and paging on to the listener. Pull and paging are on
 * by default; paging asks for more only while setHasMore(true) and no load is running.
 */
public class ListContext extends BaseAdapter
		implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, PullListener {

	private final UITableView tableView;
	/** Paging asks for the next page once the last visible row is this close to the end. */
	private final int pageSize;
	private ListAdapterListener listener;
	private final List<CellModel> items = new ArrayList<CellModel>();
	private boolean pagingEnabled = true;
	private boolean hasMore;
	private boolean loading;
	private boolean updating;

	public ListContext(UITableView tableView) {
		// With pageSize 0, more is asked for only when the last item itself is visible.
		this(tableView, 0);
	}

	public ListContext(UITableView tableView, int pageSize) {
		this.tableView = tableView;
		this.pageSize = pageSize;
		tableView.listView.setAdapter(this);
		tableView.listView.setOnItemClickListener(this);
		tableView.pagingListener = this;
		tableView.pullView.setOnRefreshListener(this);
		setPullEnabled(true);
	}

	public void setListener(ListAdapterListener listener) {
		this.listener = listener;
	}

	/** Asks the listener for the rows again and shows them. */
	public void reloadData() {
		// The list is cleared first, so a null result, or no listener at all, leaves it empty.
		items.clear();
		List models = listener == null ? null : listener.buildModels(this);
		if (models != null) {
			items.addAll(models);
		}
		notifyDataSetChanged();
	}

	public void setPullEnabled(boolean enabled) {
		tableView.pullView.setMode(enabled ? RefreshMode.PULL_FROM_START : RefreshMode.DISABLED);
	}

	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public void beginLoad() {
		// Marks a load the caller started, so paging waits until finishLoading.
		loading = true;
	}

	/** Ends a load: hides the pull header and shows the rows as they are now. */
	public void finishLoading() {
		loading = false;
		tableView.pullView.onRefreshComplete();
		// Redraws even when no rows changed, unless an update batch is open.
		notifyDataSetChanged();
	}

	/** Changes between beginUpdate and endUpdate are shown once, at endUpdate. */
	public void beginUpdate() {
		updating = true;
	}

	public void endUpdate() {
		updating = false;
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		// Redraws are suppressed while updating; endUpdate clears the flag first, so its own call
		// goes through.
		if (!updating) {
			super.notifyDataSetChanged();
		}
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	public void addItems(List models) {
		items.addAll(models);
		notifyDataSetChanged();
	}

	public void insertItems(List models, int index) {
		items.addAll(index, models);
		notifyDataSetChanged();
	}

	public void removeItems(int index, int count) {
		// Removes the range from index up to index+count. For example, removeItems(2, 3) drops
		// rows 2, 3 and 4, and a range beyond the list throws IndexOutOfBoundsException.
		items.subList(index, index + count).clear();
		notifyDataSetChanged();
	}

	public void remove(CellModel model) {
		// Removes only the first equal model.
		items.remove(model);
		notifyDataSetChanged();
	}

	public int indexOf(CellModel model) {
		return items.indexOf(model);
	}

	/** Binds the row's cell again if it is on screen. */
	public void notifyItemChanged(CellModel model, int position) {
		// Converts a data position into the index of a visible child view. For example, with one
		// header, first visible position 3 and data position 5, the child is 5+1-3 = 3.
		int child = position + tableView.listView.getHeaderViewsCount() - tableView.listView.getFirstVisiblePosition();
		View view = tableView.listView.getChildAt(child);
		// A row off screen gives null here and is skipped; it is bound when it scrolls into view.
		if (view instanceof UITableViewCell) {
			UITableViewCell.bind((UITableViewCell) view, model, position);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public CellModel getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CellModel model = items.get(position);
		UITableViewCell cell = null;
		// A recycled cell is reused only for a model of the same class.
		if (convertView instanceof UITableViewCell) {
			CellModel old = ((UITableViewCell) convertView).getCellModel();
			// A cell that was never bound (it has no model) is not reused.
			if (old != null && old.getClass() == model.getClass()) {
				cell = (UITableViewCell) convertView;
			}
		}
		if (cell == null) {
			cell = UITableViewCell.create(model, parent.getContext());
			if (cell == null) {
				// An empty placeholder view keeps the list working when no cell can be made for
				// the model.
				return new View(parent.getContext());
			}
		}
		UITableViewCell.bind(cell, model, position);
		return cell;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ListView positions include header views, so the header count is subtracted; a click
		// whose index falls outside the rows, such as one on a header, is ignored.
		int index = position - tableView.listView.getHeaderViewsCount();
		if (listener != null && index >= 0 && index < items.size()) {
			listener.onItemClick(this, items.get(index), index);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// Set before calling out, so a scroll during the refresh can't start a page load.
		loading = true;
		if (listener != null) {
			listener.onRefresh(this);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// totalItemCount includes header and footer views. For example, with pageSize 5 and 20
		// items, first 0 and count 17 give 17 >= 15 and start a load, while first 0 and count 10
		// do not.
		if (pagingEnabled && hasMore && !loading && listener != null && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount - pageSize) {
			// Set before onLoadMore, so repeated scroll callbacks don't ask again before
			// finishLoading.
			loading = true;
			listener.onLoadMore(this);
		}
	}
}
