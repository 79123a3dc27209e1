/*
 * Runs the goods search screen: a top bar with the keyword box, a sortable result table, keyword
 * suggestions, history and hot-word tabs, and a category filter panel. Every search path ends in
 * performSearch or loadMore. They fill one shared ProductSearchParams object, and search hands it
 * to ProductBiz.loadGoodsList with a callback that holds this fragment. Typing goes through
 * scheduleSearch, which debounces and replaces one pending task. Sort order comes from the filter
 * bar's selected tab, falling back to the remembered filterMode. Listener and callback objects get
 * this fragment and drive it through its package-visible fields and methods.
 */
package com.alrarix.m.app.modules.search;

import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.frame.DebouncedTextWatcher;
import com.frame.EventBus;
import com.frame.ListContext;
import com.frame.ListAdapterListener;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.UITableView;
import com.alrarix.app.R;
import com.alrarix.common.log2.TaskExecutor;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.base.LoginCallbackManager;
import com.alrarix.m.app.biz.ProductBiz;
import com.alrarix.m.app.biz.SearchHistoryManager;
import com.alrarix.m.app.biz.ShoppingCartManager;
import com.alrarix.m.app.entity.AggregationBucket;
import com.alrarix.m.app.entity.CategoryInfo;
import com.alrarix.m.app.entity.ProductSearchParams;
import com.alrarix.m.app.entity.SearchResult;
import com.alrarix.m.app.entity.SearchResult2;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.view.search.FilterBarListener;
import com.alrarix.m.app.view.search.FilterResultListener;
import com.alrarix.m.app.view.search.GoodsSearchFilterBar;
import com.alrarix.m.app.view.search.GoodsSearchFilterView;
import com.alrarix.m.app.view.search.GoodsSearchHistoryView;
import com.alrarix.m.app.view.search.HistoryActionListener;
import com.alrarix.m.app.view.search.HistoryPage;
import com.alrarix.m.app.view.search.ItemIdListener;
import com.alrarix.m.app.widget.NumCartView;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchFragment extends BaseFragment {
    private static String emptyText = "";
    private static String blankText = "";
    private static String defaultText = "";

    private NumCartView cartView3;
	private ViewGroup cartBtnPanel;
	private ViewGroup cancelBtnPanel;

	UITableView resultTable;
	ListContext resultTableHelper;

	UITableView recommendTable;
	ListContext recommendTableHelper;
	GoodsSearchFilterView filterView;
	GoodsSearchHistoryView historyView;

	EditText searchEdit;
	String keyword;
	List categoryFilters;
	GoodsSearchFilterBar filterBar;
	/**
	 * Set while a delayed keyword search is queued in searchRunnable; cancelPendingSearch clears
	 * both.
	 */
	boolean searchPending;
	Runnable searchRunnable;
	String currentKeyword;
	SearchResult2 pendingResult;
	List cachedResults;
	SearchResult currentResult;
	boolean keywordChanged;
	DebouncedTextWatcher searchTextWatcher;
	public List historyKeywords = new ArrayList();
	public List hotKeywords = new ArrayList();
	boolean isLoadingHot;
	/**
	 * Last sort tab actually searched with; it replaces tab 4 in buildSearchParams and is restored
	 * on the bar by syncFilterType and resetFilterAndHide.
	 */
	int filterMode;
	/**
	 * One instance reused by all searches, so each build method overwrites keyword, sort, filters,
	 * size and from on it.
	 */
	ProductSearchParams searchParams = new ProductSearchParams();
	PopupWindow filterPopup;

	private View.OnFocusChangeListener focusListener = new SearchFocusListener(this);
	private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);
	private TextWatcher keywordWatcher = new KeywordTextWatcher(this);
	private FilterBarListener filterBarListener = new GoodsSearchActionListener(this);
	private ListAdapterListener resultTableListener = new GoodsSearchDataSource(this);
	ItemIdListener filterDataListener = new SearchFilterListener(this);
	private ListAdapterListener recommendTableListener = new SuggestionProvider(this);
	HistoryActionListener historySelectListener = new SearchViewListener(this);
	FilterResultListener filterSubmitListener = new ResultsListener(this);


	private void setupTopBar() {
		RelativeLayout relativeLayout = (RelativeLayout) findViewById2(R.id.top_search_bar);
		relativeLayout.findViewById(R.id.left_btn_layout).setOnClickListener(
				ListenerWrappers
						.wrapClick(new GoodsSearchClickListener(this)));
		searchEdit = (EditText) relativeLayout.findViewById(R.id.search_edit);
		searchEdit.setOnEditorActionListener(editorActionListener);
        searchTextWatcher = ListenerWrappers.wrapTextWatcher(keywordWatcher);
		searchEdit.addTextChangedListener(searchTextWatcher);
		searchEdit.setOnFocusChangeListener(focusListener);
		cancelBtnPanel = (ViewGroup) relativeLayout
				.findViewById(R.id.cancel_btn_panel);
		cancelBtnPanel.setVisibility(View.GONE);
		cancelBtnPanel.setOnClickListener(ListenerWrappers
				.wrapClick(new KeywordClickListener(this)));
		cartBtnPanel = (ViewGroup) relativeLayout
				.findViewById(R.id.cart_btn_panel);
		cartView3 = new NumCartView(getActivity());
        cartView3.setNum(ShoppingCartManager.getInstance().getCartCount());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The value -1 is RelativeLayout.TRUE, which turns the vertical-centre rule on.
		params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		int id = R.id.right_btn_layout;
		params.addRule(RelativeLayout.LEFT_OF, id);
		cartBtnPanel.addView(cartView3, params);
		cartBtnPanel.setOnClickListener(ListenerWrappers
				.wrapClick(new ToggleDialogClickListener(this)));
		// cartView3 is the registration key, and onDestroyPage unregisters with the same view.
		EventBus.getInstance().register(cartView3, "kNotificationCartCountChanged",
                new CartCountReceiver(this));
	}

	final void showCancelButton() {
		cancelBtnPanel.setVisibility(View.VISIBLE);
		cartBtnPanel.setVisibility(View.GONE);
	}

	final void showCartButton() {
		cancelBtnPanel.setVisibility(View.GONE);
		cartBtnPanel.setVisibility(View.VISIBLE);
	}

	final void openShoppingCart() {
		String url = UrlUtils.buildViewUrl("shoppingcart");
		Navigator.getInstance().open(getActivity(), url);
	}

	private ProductSearchParams nextPageParams() {
		// Advances the shared offset by one page, e.g. from 0 and size 10 gives from 10. It
		// therefore relies on a build method having reset from and size for the current query.
		searchParams.from += searchParams.size;
		return searchParams;
	}

	final String getKeyword() {
		Editable editable = searchEdit.getText();
		return editable != null ? editable.toString().trim() : "";
	}

	final void cancelPendingSearch() {
		searchPending = false;
		// The runnable is cancelled before the reference is dropped, so a queued delayed search
		// cannot fire after this.
		TaskExecutor.getMainInstance().cancel(searchRunnable);
		searchRunnable = null;
		recommendTable.setVisibility(View.GONE);
	}

	final void refreshHistoryTabs() {
		List history = SearchHistoryManager.getHistory();
		historyKeywords.clear();
		historyKeywords.addAll(history);

		// Hot words are requested only while the list is empty. The 15 is passed through to
		// ProductBiz unchanged.
		if (hotKeywords.size() == 0) {
            isLoadingHot = true;
            ProductBiz.loadPromotion(new HotWordsCallback(this), 15);
        }

        // Set true only when a new tab page is built here, or when a list is empty but the history
        // view still reports that tab.
        boolean isHaveKeyWord = false;
        List tabs = new ArrayList();
        if (historyKeywords != null && historyKeywords.size() > 0) {
            HistoryPage historyPage = historyView
                    .findTabByKey(ResourceUtil
                            .getString(R.string.history_search));
            if (historyPage == null) {
                historyPage = new HistoryPage();
                historyPage.title = ResourceUtil
                        .getString(R.string.history_search);
                // New pages hold the field lists themselves, so later clear/addAll calls on these
                // fields change what those pages show.
                historyPage.items = historyKeywords;
                tabs.add(historyPage);
                isHaveKeyWord = true;
            } else
                tabs.add(historyPage);
        } else if (historyView.hasKeyword(ResourceUtil.getString(R.string.history_search)))
            isHaveKeyWord = true;
        if (hotKeywords != null && hotKeywords.size() > 0) {
            HistoryPage historyPage = historyView
                    .findTabByKey(ResourceUtil
                            .getString(R.string.hot_search));
            if (historyPage == null) {
                historyPage = new HistoryPage();
                historyPage.title = ResourceUtil
                        .getString(R.string.hot_search);
                historyPage.items = hotKeywords;
                tabs.add(historyPage);
                isHaveKeyWord = true;
            } else {
                tabs.add(historyPage);
            }
        } else if (historyView.hasKeyword(ResourceUtil.getString(R.string.hot_search)))
            isHaveKeyWord = true;

        // New or stale tabs replace the tab set. With nothing to show, the view hides. When only
        // existing pages were found, their tables are refreshed in place. Example: history present
        // with an existing page, no hot words, and no hot tab in the view gives one tab and a
        // false flag, so refreshTables runs.
        if(isHaveKeyWord) {
            historyView.setVisibility(View.VISIBLE);
            historyView.setTabItems(tabs);
        }else if(tabs.size() == 0) {
            isLoadingHot = false;
            historyView.setVisibility(View.GONE);
        }else {
            historyView.setVisibility(View.VISIBLE);
            historyView.refreshTables();
        }
	}

	final void hideHistoryTabs() {
		isLoadingHot = false;
		historyView.setVisibility(View.GONE);
	}

	final void loadMore() {
		search(nextPageParams());
	}

	final void toggleFilterView() {
		// show the filter view, or fall back to the previous tab
		if (filterView != null) {
			// The panel opens only when there are results or filter tags already chosen. Otherwise
			// the bar is moved back to the remembered filterMode tab.
			if (hasResults() || filterView.hasFilterTags()) {
				filterView.setVisibility(View.VISIBLE);
				filterView.refreshTags();
				showCancelButton();
			} else if (filterMode != 0) {
				boolean sortMode = true;
				filterBar.selectTab(filterMode, sortMode);
			}
		}
	}

	final void hideFilterView() {
		if (filterView != null) {
			filterView.setVisibility(View.GONE);
			showCartButton();
		}
	}

	final void syncFilterType() {
		int tab = filterBar.getSelectedTab();
		// Tab 4 is never kept as the bar's selection when a remembered mode exists; it is swapped
		// back to filterMode.
		if (tab == 4 && filterMode != 0)
			filterBar.selectTab(filterMode, true);
	}

	final boolean hasResults() {
		return currentResult != null && currentResult.results != null &&
				currentResult.results.size() != 0;
	}

	final void resetFilterAndHide() {
		if (filterMode != 0)
			filterBar.selectTab(filterMode, true);
		hideFilterView();
	}

	private List buildFilterList() {
		List items = new ArrayList();
		for (int i = 0; i < GoodsSearchFilterBar.tabLabels.length; i++)
			items.add(GoodsSearchFilterBar.labelForTab(i));
		return items;
	}

	final void onFilterClick() {
		// A showing popup is only closed here. With no results the bar is reset; otherwise the
		// chosen tab is remembered and the current keyword is searched again with the panel's
		// buckets.
		if (filterPopup != null && filterPopup.isShowing()) {
			filterPopup.dismiss();
		} else if (!hasResults()) {
			// empty result
			resetFilterAndHide();
		} else {
			hideFilterView();
			filterMode = filterBar.getSelectedTab();
			List buckets = filterView != null ? filterView
					.getSelectedBuckets() : null;
			performSearch(currentKeyword, buckets);
		}
	}

	private ProductSearchParams buildDefaultSearch(final String keyword,
			List list) {
		searchParams.keyword = keyword;
		searchParams.sort = "DEFAULT";
		searchParams.categoryFilters = list;
		if (filterView != null)
			filterView.setSelectedBuckets(list);
		searchParams.size = 10;
		searchParams.from = 0;
		return searchParams;
	}

	private ProductSearchParams buildPriceSearch(final String keyword,
			List list, boolean shown) {
		searchParams.keyword = keyword;
		if (shown)
			searchParams.sort = "PRICE_ASC";
		else
			searchParams.sort = "PRICE_DESC";
		searchParams.categoryFilters = list;
		if (filterView != null)
			filterView.setSelectedBuckets(list);
		searchParams.size = 10;
		searchParams.from = 0;
		return searchParams;
	}

	void loadCategoryById(long id) {
		LoginCallbackManager.getInstance().requireLogin(
				new AddToCartClickListener(this, id), getActivity());
	}

	void search(ProductSearchParams searchParams) {
		final String keyword = searchParams.keyword;
		// A fresh load is requested only when nothing is cached from earlier results.
		boolean isFresh = cachedResults == null
				|| cachedResults.size() == 0;
		ProductBiz.loadGoodsList(new GoodsSearchCallback(this,
				searchParams), searchParams, isFresh);
	}

	/**
	 * Debounces typing: each non-empty keyword cancels the queued task and schedules a new one 100
	 * ms later, so only the last keystroke within that window searches. Empty keywords leave any
	 * queued task alone.
	 */
	void scheduleSearch(String keyword) {
		if (!TextUtils.isEmpty(keyword)) {
			searchPending = true;
			TaskExecutor.getMainInstance().cancel(searchRunnable);
			searchRunnable = new DelayedSearchTask(this,
					keyword);
			TaskExecutor.getMainInstance().executeDelayed(searchRunnable,
					100L);
		}
	}

	private void setKeywordText(String keyword, boolean shown) {
		// With shown true, the watcher is detached while the text is set, so writing the keyword
		// does not count as user typing and trigger another delayed search.
		if (shown && searchTextWatcher != null)
			searchEdit.removeTextChangedListener(searchTextWatcher);
		if (!TextUtils.isEmpty(keyword)) {
			// The box is left untouched only when the keyword equals the one passed in arguments
			// and contains "|"; saveKeyword uses the same test for history.
			if (!keyword.equals(this.keyword) || !keyword.contains("|")) {
				searchEdit.setText(keyword);
				searchEdit.setSelection(keyword.length());
				searchEdit.clearFocus();
			}
		} else
			searchEdit.setText("");
		if (shown) {
			if (searchTextWatcher == null)
				searchTextWatcher = ListenerWrappers.wrapTextWatcher(keywordWatcher);
			searchEdit.addTextChangedListener(searchTextWatcher);
		}
	}

	boolean isOutsideFilter(MotionEvent motionEvent) {
		// Raw screen coordinates are used, so the check works against the tab's position on screen
		// rather than inside a parent.
		return !AppUtils.isPointInView(this.filterBar.getFirstTabLayout(),
				(int) motionEvent.getRawX(), (int) motionEvent.getRawY());
	}

	private ProductSearchParams buildSaleSearch(final String keyword, List list) {
		searchParams.keyword = keyword;
		searchParams.sort = "SALE_DESC";
		searchParams.categoryFilters = list;
		if (filterView != null)
			filterView.setSelectedBuckets(list);
		searchParams.size = 10;
		searchParams.from = 0;
		return searchParams;
	}

	private void saveKeyword(String keyword) {
		if (!keyword.equals(this.keyword) || !keyword.contains("|"))
			SearchHistoryManager.addHistory(keyword);
	}

	private ProductSearchParams buildCommentSearch(final String keyword,
			List list) {
		searchParams.keyword = keyword;
		searchParams.sort = "COMMENT_SIZE_DESC";
		searchParams.categoryFilters = list;
		if (filterView != null)
			filterView.setSelectedBuckets(list);
		searchParams.size = 10;
		searchParams.from = 0;
		return searchParams;
	}

	void showFilterPopup(String filter) {
		List tags = buildFilterList();
		if (filterPopup == null) {
			SimpleTextListView textListView = new SimpleTextListView(
					getActivity(), tags, filter);
			textListView.listener = new GoodsSearchTextListListener(this);
			filterPopup = new PopupWindow(textListView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			filterPopup.setBackgroundDrawable(new PaintDrawable());
			filterPopup.setOutsideTouchable(true);
			filterPopup.setTouchable(true);
			filterPopup.setTouchInterceptor(new GoodsSearchTouchListener(this));
			filterPopup.setOnDismissListener(new GoodsSearchDismissListener(this));
		} else {
			((SimpleTextListView) filterPopup.getContentView()).setItems(tags,
					filter);
		}
		filterPopup.showAsDropDown(filterBar);
	}

	private ProductSearchParams buildOnShelfSearch(final String keyword,
			List list) {
		searchParams.keyword = keyword;
		searchParams.sort = "ON_SHELF_TIME_DESC";
		searchParams.categoryFilters = list;
		if (filterView != null)
			filterView.setSelectedBuckets(list);
		searchParams.size = 10;
		searchParams.from = 0;
		return searchParams;
	}

	void closeSearch(boolean shown) {
		// Closing while the box has focus drops the current keyword, so the box is then emptied.
		// Otherwise the last searched keyword is written back.
		if (shown && searchEdit.isFocused())
			currentKeyword = "";
		InputMethodManager inputMethodManager = (InputMethodManager) ResourceUtil
				.getContext().getSystemService("input_method");
		if (inputMethodManager != null) {
			boolean shouldHide = inputMethodManager.isAcceptingText();
			if (shouldHide)
				inputMethodManager.hideSoftInputFromWindow(
						searchEdit.getWindowToken(), 0);
		}
		searchEdit.clearFocus();
		// After focus and the keyboard are dismissed, the box, history tabs, pending search,
		// filter panel and bar tab are put back to the last searched state.
		setKeywordText(currentKeyword, true);
		hideHistoryTabs();
		cancelPendingSearch();
		hideFilterView();
		syncFilterType();
	}

	private ProductSearchParams buildSearchParams(String keyword,
			List list) {
		// Maps the tab to a sort: 11 DEFAULT, 2 SALE_DESC, 3 price with direction from
		// priceAscending, 13 COMMENT_SIZE_DESC, 12 ON_SHELF_TIME_DESC. Any other tab uses DEFAULT.
		// Each choice also resets paging to from 0 and size 10.
		int tab = filterBar.getSelectedTab();
		if (tab == 4)
			tab = filterMode;

		ProductSearchParams searchParams = tab == 11 ? buildDefaultSearch(
				keyword, list)
				: tab == 2 ? buildSaleSearch(
						keyword, list)
						: tab == 3 ? buildPriceSearch(
								keyword, list, filterBar.priceAscending)
								: tab == 13 ? buildCommentSearch(
										keyword, list)
										: tab == 12 ? buildOnShelfSearch(
												keyword, list)
												: buildDefaultSearch(keyword,
														list);
		return searchParams;
	}

	final void performSearch(String keyword, List list) {
		// Empty keywords are ignored, so no overlay is hidden and no history is saved.
		if (TextUtils.isEmpty(keyword))
			return;
		cancelPendingSearch();
		hideHistoryTabs();
		hideFilterView();
		// Only marks a change. The flag is never reset here, so whoever reads it is responsible
		// for clearing it.
		if (!keyword.equals(currentKeyword))
			keywordChanged = true;
		currentKeyword = keyword;
		// show the keyword in the edit text
		setKeywordText(keyword, true);
		saveKeyword(keyword);
		// Runs before buildSearchParams, so the bar's tab is already synced when the sort is
		// chosen.
		syncFilterType();
		ProductSearchParams searchParams = buildSearchParams(keyword,
				list);
		search(searchParams);
	}

	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.goods_search_fragment, null);
	}

	@Override
	protected void markCreated() {
		super.markCreated();
		final Bundle bundle = getArguments();
		// getArguments must be non-null here. Each argument found below adds one filter bucket,
		// and the list becomes the initial filters for the first search.
		keyword = bundle.getString("keyword");
		List list = new ArrayList();
		CategoryInfo categoryInfo = (CategoryInfo) bundle
				.getSerializable("third_category");
		if (categoryInfo != null) {
			AggregationBucket filterBucket = new AggregationBucket();
			filterBucket.key = categoryInfo.name;
			filterBucket.displayName = categoryInfo.name;
			filterBucket.id = categoryInfo.id;
			// Levels 1 to 3 choose the bucket's category key; any other level leaves byCategory
			// unset.
			if (categoryInfo.level == 1)
				filterBucket.byCategory = "byCategory";
			else if (categoryInfo.level == 2)
				filterBucket.byCategory = "bySecondCategory";
			else if (categoryInfo.level == 3)
				filterBucket.byCategory = "_byThirdCategory";
			list.add(filterBucket);
		}
		AggregationBucket aggregationBucket = (AggregationBucket) bundle
				.getSerializable("bucket");
		if (aggregationBucket != null)
			list.add(aggregationBucket);

		Object object = bundle.get("categoryIds");
		if (object != null) {
			// Non-string values are converted with toString before parsing, so a numeric extra
			// also works.
			String str = object instanceof String ? (String) object
					: object.toString();
			long id = 0L;
			try {
				// An unparsable value leaves id at 0, and the id > 0 check then skips the bucket.
				// For example "abc" adds nothing, while "42" adds a bucket with id 42.
				id = Long.parseLong(str);
			} catch (Throwable throwable) {
			}
			if (id > 0) {
				AggregationBucket bucket = new AggregationBucket();
				bucket.key = keyword;
				bucket.displayName = ResourceUtil
						.getString(R.string.goods_category);
				bucket.id = id;
				bucket.byCategory = "byCategory";
				list.add(bucket);
			}
		}

		object = bundle.get("secondCategoryIds");
		if (object != null) {
			String str = object instanceof String ? (String) object
					: object.toString();
			long id = 0L;
			try {
				id = Long.parseLong(str);
			} catch (Throwable e) {
			}
			if (id > 0) {
				AggregationBucket bucket = new AggregationBucket();
				bucket.key = keyword;
				bucket.displayName = ResourceUtil
						.getString(R.string.hot_category);
				bucket.id = id;
				bucket.byCategory = "bySecondCategory";
				list.add(bucket);
			}
		}
		categoryFilters = list;
	}

	@Override
	public void onFirstViewCreated() {
		super.onFirstViewCreated();
		// header
		setupTopBar();

		// main content - result
		resultTable = (UITableView) findViewById2(R.id.result_table);
		resultTableHelper = new ListContext(resultTable);
		resultTableHelper.setPullEnabled(false);
		resultTableHelper.setListener(resultTableListener);

		// header - filter tabs
		filterBar = (GoodsSearchFilterBar) findViewById2(R.id.table_header);
		filterBar.setSearchFilterBarListener(filterBarListener);
		// The price sort starts in ascending order, and buildPriceSearch reads this flag.
		filterBar.priceAscending = true; // default: price: low -> high
		filterBar.newEnabled = true;
		filterBar.salesEnabled = true;
		filterBar.priceEnabled = false;

		// content - recommendations (when doing search)
		recommendTable = (UITableView) findViewById2(R.id.recommend_keyword_table);
		recommendTable.setBackgroundResource(R.color.white);
		recommendTable.setVisibility(View.GONE);
		recommendTableHelper = new ListContext(recommendTable);
		recommendTableHelper.setPullEnabled(false);
		recommendTableHelper.setListener(recommendTableListener);

		// filter view
		filterView = (GoodsSearchFilterView) findViewById2(R.id.filter_view);
		filterView.setVisibility(View.GONE);
		filterView.setSearchFilterSubmitListener(filterSubmitListener);

		// history/hot search
		historyView = (GoodsSearchHistoryView) findViewById2(R.id.history_tabs);
		historyView.setOnSelectedKeywordListener(historySelectListener);
		historyView.setVisibility(View.GONE);

		// The first search uses tab 11, which buildSearchParams maps to DEFAULT sort.
		filterMode = 11;
		filterBar.selectTab(filterMode, true);
		showCartButton();
		// Runs after all views are bound, because performSearch touches the filter bar, the panels
		// and the keyword box.
		if (!TextUtils.isEmpty(keyword))
			performSearch(keyword, categoryFilters);
	}

	@Override
	public void onDestroyPage() {
		super.onDestroyPage();
		EventBus.getInstance().unregister(cartView3);
	}
}
