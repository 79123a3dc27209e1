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
import com.alrarix.m.app.entity.SearchData;
import com.alrarix.m.app.entity.SearchSuggestion;
import com.alrarix.m.app.view.common.TwoCheckGroupView;
import com.alrarix.m.app.view.search.SearchHistoryItemListener;

/**
 * Two tabs, history (index 0) and hot (index 1), over a pager; curType tracks the selected one.
 */
public class SearchHistoryView extends LinearLayout {
    public CMSTitleCell listener;
    SearchData entity;
    View contentView;
    HistoryType curType;
    private TwoCheckGroupView tabGroup;
    private NiceViewPager pager;
    private HistoryPagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    AdapterView.OnItemClickListener itemClickListener;
    SearchHistoryItemListener keyWordListener;
    private String[] tabTitles;

    public SearchHistoryView(Context context) {
        super(context);
        this.entity = new SearchData();
        this.curType = HistoryType.HISTORY;
        this.tabTitles = new String[2];
        this.pageChangeListener = new HistoryPageChangeListener(this);
        this.itemClickListener = new HistoryItemClickListener(this);
        this.keyWordListener = new HistoryKeyWordListener(this);
        this.init();
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.entity = new SearchData();
        this.curType = HistoryType.HISTORY;
        this.tabTitles = new String[2];
        this.pageChangeListener = new HistoryPageChangeListener(this);
        this.itemClickListener = new HistoryItemClickListener(this);
        this.keyWordListener = new HistoryKeyWordListener(this);
        this.init();
    }

    private int indexOf(HistoryType type) {
        if (type == HistoryType.HOT) {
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
     * Round-trips through typeOf so any index other than 0 selects the hot tab.
     */
    private void selectTab(int index) {
        this.curType = this.typeOf(index);
        index = this.indexOf(this.curType);
        this.pager.setCurrentItem(index);
        this.tabGroup.selectTab(index);
    }

    private void onItemClick(SearchSuggestion suggestion) {
        // The chosen term is saved to history before the listener is told.
        SearchHistoryManager.addHistory(suggestion.associationName);
        if (this.listener != null) {
            this.listener.onItemSelected(this, suggestion);
        }

    }

    private HistoryType typeOf(int index) {
        HistoryType type;
        if (index == 0) {
            type = HistoryType.HISTORY;
        } else {
            type = HistoryType.HOT;
        }

        return type;
    }

    private void initViews() {
        this.tabGroup = (TwoCheckGroupView) this.findViewById(R.id.two_check_group_view);
        this.initTabs();
        this.pager = (NiceViewPager) this.findViewById(R.id.history_view_pager);
        this.pagerAdapter = new HistoryPagerAdapter(this);
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this.pageChangeListener);
    }

    private void initTabs() {
        this.tabTitles[0] = ResourceUtil.getString(R.string.history_search);
        this.tabTitles[1] = ResourceUtil.getString(R.string.hot_search);
        this.tabGroup.setKeyWords(this.tabTitles);
        this.tabGroup.selectTab(this.indexOf(this.curType));
        this.tabGroup.setCallback(new TwoCheckCallback(this));
    }

    private void refreshView() {
        boolean historyEmpty = this.entity.historyList.isEmpty();
        boolean hotEmpty = this.entity.hotList.isEmpty();
        // A tab with no entries is hidden.
        this.tabGroup.setChildVisible(0, !historyEmpty);
        this.tabGroup.setChildVisible(1, !hotEmpty);
        // Swiping is off without history, leaving the hot page fixed.
        this.pager.setSwipeAble(!historyEmpty);
        // Without history entries only the hot tab can be shown.
        this.curType = historyEmpty ? HistoryType.HOT : this.curType;
        this.selectTab(!historyEmpty ? this.indexOf(this.curType) : 1);
        this.pagerAdapter.refresh();
    }

    /**
     * Clears only the displayed list; stored history is not touched here.
     */
    final void clearHistory() {
        this.entity.historyList.clear();
        this.refreshView();
    }

    public HistoryType getCurType() {
        return this.curType;
    }

    /**
     * Copies both lists, so the caller's SearchData is never kept.
     */
    public void setEntity(SearchData data) {
        this.entity.historyList.clear();
        this.entity.hotList.clear();
        this.entity.historyList.addAll(data.historyList);
        this.entity.hotList.addAll(data.hotList);
        this.refreshView();
    }

    public void setOnEvent(CMSTitleCell listener) {
        this.listener = listener;
    }
}
