/*
 * Shows the user's followed goods as a list. On first view creation it subscribes to the
 * item-collected and collect-cancelled events and calls addTopMenuBar, which asks ItemBiz for one
 * page through the shared loadCallback. buildItems turns each returned SkuItem into a
 * FollowCellItem whose long click leads to confirmCancel and then cancelCollect. The listener
 * objects are built once in the constructor, and each holds this fragment.
 */
package com.alrarix.m.app.modules.usercenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.frame.ActionReceiver;
import com.frame.DialogHelper;
import com.frame.EventBus;
import com.frame.ListAdapterListener;
import com.frame.ListContext;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.UITableView;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.biz.ItemBiz;
import com.alrarix.m.app.entity.CollectType;
import com.alrarix.m.app.entity.GoodsPage;
import com.alrarix.m.app.entity.SkuItem;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.view.usercenter.FollowCellItem;

import java.util.ArrayList;
import java.util.List;

public class FollowListFragment extends BaseFragment {

	/**
	 * Static, so every instance asks for 15 rows per request; it only seeds a newly created
	 * GoodsPage.
	 */
	private static int pageSize = 15;
	
	GoodsPage pageQuery;
	
	private UITableView tableView;
	ListContext tableController;
	private FrameLayout emptyLayout;
	
	CollectType collectType = CollectType.COLLECT_TYPE_ALL;
	
	ActionReceiver notifyListener;
	ListAdapterListener tableListener;
	/**
	 * A resume sends a new request only while this is true, and each request clears it before
	 * sending.
	 */
	boolean needsReload;
	SimpleCallback loadCallback;
	
	public FollowListFragment() {
		notifyListener = new FollowListReceiver(this);
		tableListener = new FollowListAdapterCallback(this);
		loadCallback = new FollowListCallback(this);
	}
	
	/**
	 * Creates the page query lazily on the first call, starting at page 1, so later calls reuse
	 * its current index and row count. The type argument is 0 for COLLECT_TYPE_ALL and 1 for any
	 * other type.
	 */
	final void addTopMenuBar() {
		if (pageQuery == null) {
			pageQuery = new GoodsPage();
			pageQuery.pageIndex = 1;
			pageQuery.rows = pageSize;
		}
		
		needsReload = false;
		ItemBiz.submitPage(loadCallback, collectType == CollectType.COLLECT_TYPE_ALL ? 0 : 1, pageQuery.rows, pageQuery.pageIndex);
	}
	
	/**
	 * Every element must be a SkuItem or the cast throws. The long-click wrapper gets the cell
	 * before setSku runs, so the listener holds the same object that later carries the sku.
	 */
	List buildItems(List skuList) {
		List items = new ArrayList();
		for (Object object : skuList) {
			SkuItem skuItem = (SkuItem) object;
			FollowCellItem item = new FollowCellItem();
			item.longClickListener = ListenerWrappers.wrapLongClick(new FollowItemLongClickListener(this, item));
			item.setSku(skuItem);
			items.add(item);
		}
		return items;
	}
	
	/**
	 * Needs tableController, which initViews creates.
	 */
	protected void isLoggedIn() {
		tableController.notifyDataSetChanged();
	}

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.follew_list_fragment, null);
	}
	
	protected void confirmCancel(FollowCellItem item) {
		DialogHelper.showConfirmDialog(getActivity(), ResourceUtil.getString(R.string.sure_to_cancel_follow), ResourceUtil.getString(R.string.confirm), ResourceUtil.getString(R.string.cancel), new FollowListCancelConfirmListener(this, item));
	}

	/**
	 * Reads item.sku.itemId, so the item must already have had setSku called, as buildItems does.
	 */
	protected void cancelCollect(FollowCellItem item) {
		ItemBiz.submitById(new FollowListCancelTask(this, item), item.sku.itemId);
	}
	
	@Override
	public void onFirstViewCreated() {
		super.onFirstViewCreated();
		
		EventBus.getInstance().register(this, "NotificationItemCollected", notifyListener);
		EventBus.getInstance().register(this, "NotificationItemCancelCollected", notifyListener);
		
		addTopMenuBar();
	}
	
	@Override
	public void onResumePage() {
		super.onResumePage();
		if (needsReload) {
			addTopMenuBar();
		}
	}
	
	@Override
	public void onDestroyPage() {
		super.onDestroyPage();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		
		getNavBar().setTitle(ResourceUtil.getString(R.string.follew_product));
		tableView = (UITableView) findViewById2(R.id.table_view);
		tableView.setBackgroundResource(R.color.page_bg);
		
		tableController = new ListContext(tableView);
		tableController.setListener(tableListener);
		
		emptyLayout = (FrameLayout) findViewById2(R.id.empty_layout);
	}
}
