/*
 * Shows search history and hot searches as two tabs over a NiceViewPager, with a TwoCheckGroupView
 * as the tab strip. curType records the selected tab, and selectTab keeps the pager and the strip
 * on the same index. refreshView hides any tab whose list is empty and forces the hot tab when
 * there is no history. Item taps pass through onItemClick, which records the word with
 * SearchHistoryManager before notifying listener. Both constructors set the same fields before
 * init, because initTabs reads curType and tabTitles.
 */
package com.alrarix.m.app.modules.search;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.common.view.switchPageWithTitle.NiceViewPager;
import com.alrarix.m.app.biz.SearchHistoryManager;
import com.alrarix.m.app.entity.SearchHistoryData;
import com.alrarix.m.app.entity.HistoryItem;
import com.alrarix.m.app.view.common.TwoCheckGroupView;
import com.alrarix.m.app.view.search.SearchHistoryItemListener;

public class SearchHistoryView extends LinearLayout {
    public SearchHistoryViewListener listener;
    /**
     * This view's own copy of the lists, filled in setEntity and shortened in clearHistory; each
     * change is followed by refreshView.
     */
    SearchHistoryData entity;
    View contentView;
    SearchHistoryMode curType;
    private TwoCheckGroupView tabGroup;
    private NiceViewPager pager;
    private SearchHistoryPagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Built on this view in the constructor, before init runs.
     */
    AdapterView.OnItemClickListener itemClickListener;
    SearchHistoryItemListener keyWordListener;
    /**
     * Two titles: index 0 is history and index 1 is hot, matching indexOf.
     */
    private String[] tabTitles;

    public SearchHistoryView(Context context) {
        super(context);
        this.entity = new SearchHistoryData();
        this.curType = SearchHistoryMode.HISTORY;
        this.tabTitles = new String[2];
        this.pageChangeListener = new HistoryPageChangeListener(this);
        this.itemClickListener = new SearchHistoryItemClickListener(this);
        this.keyWordListener = new SearchHistoryItemCallback(this);
        this.init();
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.entity = new SearchHistoryData();
        this.curType = SearchHistoryMode.HISTORY;
        this.tabTitles = new String[2];
        this.pageChangeListener = new HistoryPageChangeListener(this);
        this.itemClickListener = new SearchHistoryItemClickListener(this);
        this.keyWordListener = new SearchHistoryItemCallback(this);
        this.init();
    }

    /**
     * HOT maps to 1 and everything else to 0, the inverse of typeOf for indices 0 and 1.
     */
    private int indexOf(SearchHistoryMode type) {
        if (type == SearchHistoryMode.HOT) {
            return 1;
        }

        return 0;
    }

    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        this.contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.search_history_view, null);
        this.addView(this.contentView);
        this.initViews();
    }

    /**
     * The index is normalised through curType, so any non-zero index selects HOT: selectTab(3)
     * sets curType to HOT and moves both pager and strip to 1.
     */
    void selectTab(int index) {
        this.curType = this.typeOf(index);
        index = this.indexOf(this.curType);
        this.pager.setCurrentItem(index);
        this.tabGroup.selectTab(index);
    }

    /**
     * The word is saved before the listener is called; a null listener just skips the call.
     */
    void onItemClick(HistoryItem suggestion) {
        SearchHistoryManager.addHistory(suggestion.associationName);
        if (this.listener != null) {
            this.listener.onItemSelected(this, suggestion);
        }

    }

    /**
     * Only 0 maps to HISTORY; negative or larger indices map to HOT.
     */
    private SearchHistoryMode typeOf(int index) {
        SearchHistoryMode type;
        if (index == 0) {
            type = SearchHistoryMode.HISTORY;
        } else {
            type = SearchHistoryMode.HOT;
        }

        return type;
    }

    private void initViews() {
        this.tabGroup = (TwoCheckGroupView) this.findViewById(R.id.two_check_group_view);
        this.initTabs();
        this.pager = (NiceViewPager) this.findViewById(R.id.history_view_pager);
        this.pagerAdapter = new SearchHistoryPagerAdapter(this);
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this.pageChangeListener);
    }

    private void initTabs() {
        this.tabTitles[0] = ResourceUtil.getString(R.string.history_search);
        this.tabTitles[1] = ResourceUtil.getString(R.string.hot_search);
        this.tabGroup.setKeyWords(this.tabTitles);
        this.tabGroup.selectTab(this.indexOf(this.curType));
        this.tabGroup.setCallback(new SearchHistoryCheckListener(this));
    }

    /**
     * With no history and three hot items, tab 0 is hidden, swiping is off, curType becomes HOT
     * and tab 1 is selected. With history present, the current tab is kept even when the hot list
     * is empty.
     */
    private void refreshView() {
        boolean historyEmpty = this.entity.historyList.isEmpty();
        boolean hotEmpty = this.entity.hotList.isEmpty();
        this.tabGroup.setChildVisible(0, !historyEmpty);
        this.tabGroup.setChildVisible(1, !hotEmpty);
        this.pager.setSwipeAble(!historyEmpty);
        // Without history entries only the hot tab can be shown.
        this.curType = historyEmpty ? SearchHistoryMode.HOT : this.curType;
        this.selectTab(!historyEmpty ? this.indexOf(this.curType) : 1);
        this.pagerAdapter.refresh();
    }

    /**
     * Clears only the in-memory history list; stored history is not touched here.
     */
    final void clearHistory() {
        this.entity.historyList.clear();
        this.refreshView();
    }

    public SearchHistoryMode getCurType() {
        return this.curType;
    }

    /**
     * Copies both lists, so the caller's SearchHistoryData is never kept.
     */
    public void setEntity(SearchHistoryData data) {
        // data and its two lists must be non-null.
        this.entity.historyList.clear();
        this.entity.hotList.clear();
        this.entity.historyList.addAll(data.historyList);
        this.entity.hotList.addAll(data.hotList);
        this.refreshView();
    }

    /**
     * Sets the same field that the controller's setListener writes.
     */
    public void setOnEvent(SearchHistoryViewListener listener) {
        this.listener = listener;
    }
}
