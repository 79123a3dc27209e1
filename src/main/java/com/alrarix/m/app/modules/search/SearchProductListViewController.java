/*
 * Shows a paged list of themes, each row followed by a separator, and keeps it in sync with like
 * and comment notifications from the EventBus. Theme data lives in query.values; rebuildItemList
 * wraps it into displayItems for the list. onItemClick maps even rows back to themes. Setup in
 * initViews creates the query and lists and registers the notifications.
 */
package com.alrarix.m.app.modules.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.frame.EventBus;
import com.prirero.PullToRefreshListView;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.entity.CommentItem;
import com.alrarix.m.app.entity.CommentReplyPage;
import com.alrarix.m.app.entity.Theme;
import com.alrarix.m.app.entity.ThemePage;
import com.alrarix.m.app.modules.discover.ThemeCommentNotice;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.common.SectionEntity;
import com.alrarix.m.app.view.discover.ThemeListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchProductListViewController extends BaseListFragment {
	
	/**
	 * Allocated by updateLastRefreshTime; not otherwise read here.
	 */
	protected List items;
	/**
	 * Read from the "keywords" argument; its first entry becomes the nav bar title.
	 */
	public List keywords;
	/**
	 * The wrapped rows handed to the list: one ThemeListEntity followed by one SectionEntity for
	 * each theme.
	 */
	private List displayItems;
	/**
	 * Holds the paging state and the loaded themes in values.
	 */
	private ThemePage query;
	
	/**
	 * Creates the query (page 1, 15 rows) and both lists only when they are null, so repeated
	 * calls keep the existing data.
	 */
	private void updateLastRefreshTime() {
		if (query == null) {
			query = new ThemePage();
			query.pageIndex = 1;
			query.rows = 15;
		}
		if (items == null) {
			items = new ArrayList();
		}
		if (displayItems == null) {
			displayItems = new ArrayList();
		}
	}

	/**
	 * Rebuilds from query.values each time, so with 3 themes the list has 6 rows: theme,
	 * separator, theme, separator, theme, separator.
	 */
	private void rebuildItemList() {
		displayItems.clear();
		for (Theme t: (List<Theme>) query.values) {
			ThemeListEntity listEntity = new ThemeListEntity();
			listEntity.entity = t;
			
			displayItems.add(listEntity);
			SectionEntity sep = new SectionEntity();
			displayItems.add(sep);
		}
		setData(displayItems);
	}
	
	/**
	 * Linear scan by themeId; returns null when no theme matches.
	 */
	private Theme findThemeById(long themeId) {
		for (Theme t: (List<Theme>) query.values) {
			if (t.themeId == themeId) {
				return t;
			}
		}
		return null;
	}
	
	void handleNotification(Context context,  final Intent intent) {
			// Only the first theme with a matching id is updated, and the list is rebuilt only
			// when a match exists.
			if (intent.getAction().equals("NotificationThemeUpdateLove")) {
				long themeId = intent.getLongExtra("themeId", 0);
				boolean isLoved = intent.getBooleanExtra("isLove", false);
				for (Theme t : (List<Theme>) query.values) {
					if (t.themeId == themeId) {
						t.isLoved = isLoved;
						rebuildItemList();
						return;
					}
				}
			} else if ("NotificationCommentAdd".equals(intent.getAction())) {
				CommentItem commentItem = (CommentItem) intent.getSerializableExtra("NotificationCommentEntity");
				Theme theme = null;
				// A missing themeId gives -1, which skips the per-theme update but still rebuilds
				// the list. A themeId that is present but unknown returns without rebuilding.
				long themeId = intent.getLongExtra("themeId", -1);
				if (themeId > 0) {
					theme = findThemeById(themeId);
					if (theme == null) {
						return;
					}
					if (commentItem != null) {
						replaceThemeComment(commentItem, theme);
					}
					theme.commentCount ++;
				}
				rebuildItemList();
			} else if ("NotificationCommentDeleted".equals(intent.getAction())) {
				long themeId = intent.getLongExtra("themeId", -1);
				ThemeCommentNotice notice = (ThemeCommentNotice)intent.getSerializableExtra("NotificationCommentToShowInThemeList");
				Theme theme = findThemeById(themeId);
				if (theme != null) {
					if (notice != null) {
						replaceThemeComment(notice.commentInfo, theme);
					}
					// The comment count is not taken below zero.
					if (theme.commentCount > 0) {
						theme.commentCount --;
					}
					rebuildItemList();
				}
			}
	}

	/**
	 * Leaves the theme's comment list holding only the given comment, or empty when it is null. A
	 * theme without a comment page gets a new one.
	 */
	private void replaceThemeComment(CommentItem item, Theme theme) {
		if (theme != null) {
			CommentReplyPage replyPage = theme.commentList;
			if (replyPage == null) {
				replyPage = new CommentReplyPage();
				replyPage.values = new ArrayList();
			}
			List<CommentItem> list = replyPage.values;
			list.clear();
			if (item != null) {
				list.add(item);
			}
			theme.commentList = replyPage;
		}
	}

	/**
	 * One receiver is shared for all three notification names, each registered against this
	 * controller.
	 */
	private static void registerNotifications(final SearchProductListViewController controller) {
		SearchProductListReceiver receiver = new SearchProductListReceiver();
		EventBus.getInstance().register(controller, "NotificationThemeUpdateLove", receiver);
		EventBus.getInstance().register(controller, "NotificationCommentAdd", receiver);
		EventBus.getInstance().register(controller, "NotificationCommentDeleted", receiver);
	}

	/**
	 * Static entry point the receiver uses to hand a notification to its controller.
	 */
	static void onNotificationReceived(SearchProductListViewController controller, Context context, Intent intent) {
		controller.handleNotification(context, intent);
	}
	
	@Override
	protected void onItemClick(AdapterView parent, View view, int position, long id) {
		int pos = position;
		// Row p maps to theme p/2. Position 4 is the third theme (index 2), and position 5 is its
		// separator and does nothing.
		if (pos % 2 == 0) {// even rows are themes, odd rows are separators
			HashMap<String, Object> params = new HashMap<String, Object>();
			Theme t = (Theme) query.values.get(pos/2);
			params.put("themeId", Long.toString(t.themeId));
			params.put("theme", t);
			Navigator.getInstance().openWithParams(getActivity(), "themedetail", params);
		}
	}
	
	// 刷新
	@Override
	protected void onRefreshStart(PullToRefreshListView pullToRefreshView) {
		super.onRefreshStart(pullToRefreshView);
		// Refreshing always restarts from the first page.
		query.pageIndex = 1;
		updateLastRefreshTime();
	}
	
	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		// Becoming visible or hidden also resets paging to the first page.
		query.pageIndex = 1;
		updateLastRefreshTime();
	}
	
	@Override
	protected void onRefreshComplete(PullToRefreshListView pullToRefreshView) {
		super.onRefreshComplete(pullToRefreshView);
		updateLastRefreshTime();
	}

	@Override
	public void onFirstViewCreated() {

		Bundle bd = this.getArguments();
		if(bd != null){
			// Keywords are taken from the arguments before the superclass's first-view setup runs.
			this.keywords = bd.getStringArrayList("keywords");
		}

		super.onFirstViewCreated();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		
		getNavBar().setLeftButtonHidden(false);
		
		// Only the first keyword is used as the title.
		if(this.keywords != null)
			this.getNavBar().setTitle((String) this.keywords.get(0));
		
		if(this.keywords == null)
			this.setNavBarVisible(true);
		
		updateLastRefreshTime();
		// Registration happens once the views are set up, after the query exists.
		registerNotifications(this);
	}
	
}
