/*
 * Shows search keyword pages behind a tab group and a pager, with one HistoryPage per tab and a
 * table for each page. setTabItems replaces the pages, rebuilds the radio buttons, creates each
 * page's table once with the shared tabCallback, and reloads every table. The tab check listener,
 * pager adapter and page change listener are helper objects built with this view. Index 1 belongs
 * to the hot-search title and index 0 to every other title.
 */
package com.alrarix.m.app.view.search;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.frame.ListAdapterListener;
import com.frame.ListContext;
import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.frame.UITableView;
import com.alrarix.common.view.switchPageWithTitle.NiceViewPager;
import com.alrarix.app.R;
import com.alrarix.m.app.view.common.TwoCheckGroupView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoodsSearchHistoryView extends LinearLayout {

    TwoCheckGroupView tabGroup;
    NiceViewPager pager;
    List tabItems = new ArrayList();

    View.OnClickListener tabClickListener = new HistoryClearClickListener(this);

    private PagerAdapter pagerAdapter = new HistoryPagerAdapter(this);

    ListAdapterListener tabCallback = new SearchHistoryDataProvider(this);

    HistoryActionListener keywordListener;

    ViewPager.OnPageChangeListener pageChangeListener = new HistoryPageChangeListener(this);

    public GoodsSearchHistoryView(Context context) {
        super(context);
        initViews();
    }

    public GoodsSearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GoodsSearchHistoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * The history tab starts selected before any pages exist; setTabItems later replaces the
     * buttons and pages.
     */
    private void initViews() {
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.goods_search_history, this);
        setBackgroundResource(R.color.white);
        tabGroup = (TwoCheckGroupView) findViewById(R.id.tab_radio_group);
        pager = (NiceViewPager) findViewById(R.id.view_pager);
        String[] keyWords = {ResourceUtil.getString(R.string.history_search), ResourceUtil.getString(R.string.hot_search)};
        tabGroup.setKeyWords(keyWords);
        tabGroup.selectTab(tabIndexOf(ResourceUtil.getString(R.string.history_search)));
        tabGroup.setCallback(new TabCheckListener(this));
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(pageChangeListener);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Maps the hot-search title to 1 and any other string, null included, to 0, since equals is
     * called on the resource string.
     */
    final int tabIndexOf(String s) {
        return ResourceUtil.getString(R.string.hot_search).equals(s) ? 1 : 0;
    }

    /**
     * Matches the adapter by reference; returns null when no page owns it.
     */
    HistoryPage findTabByTable(ListContext context) {
        Iterator itr = tabItems.iterator();
        while (itr.hasNext()) {
            HistoryPage historyPage = (HistoryPage) itr.next();
            if (historyPage.adapter == context) {
                return historyPage;
            }
        }
        return null;
    }

    public void refreshTables() {
        Iterator itr = tabItems.iterator();
        while (itr.hasNext()) {
            HistoryPage historyPage = (HistoryPage) itr.next();
            if (historyPage.adapter != null) {
                historyPage.adapter.reloadData();
            }
        }
    }

    /**
     * Compares page titles, so every page title must be non-null; a null or empty keyword gives
     * false.
     */
    public boolean hasKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            Iterator itr = tabItems.iterator();
            while (itr.hasNext()) {
                HistoryPage historyPage = (HistoryPage) itr.next();
                if (historyPage.title.equals(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same title match as hasKeyword, but returns the page itself, or null.
     */
    public HistoryPage findTabByKey(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            Iterator itt = tabItems.iterator();
            while (itt.hasNext()) {
                HistoryPage historyPage = (HistoryPage) itt.next();
                if (historyPage.title.equals(keyword)) {
                    return historyPage;
                }
            }
        }
        return null;
    }

    public void setOnSelectedKeywordListener(HistoryActionListener listener) {
        keywordListener = listener;
    }

    /**
     * Null or empty input is ignored. Old buttons are found by page id and removed, and both fixed
     * children are hidden so that only titles present in the new list are shown again.
     */
    public void setTabItems(List tabs) {
        if (tabs == null || tabs.size() == 0) {
            return;
        }
        Iterator oldIt = tabItems.iterator();
        while (oldIt.hasNext()) {
            View oldBtn = tabGroup.findViewById(((HistoryPage) oldIt.next()).getId());
            if (oldBtn != null) {
                ((ViewGroup) tabGroup).removeView(oldBtn);
            }
        }
        tabItems.clear();
        tabGroup.setChildVisible(0, false);
        tabGroup.setChildVisible(1, false);
        tabItems.addAll(tabs);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        Iterator it = tabItems.iterator();
        while (it.hasNext()) {
            HistoryPage tab = (HistoryPage) it.next();
            // Inflating with tabGroup as root attaches the button and returns tabGroup itself, so
            // its last child is the button just added.
            ViewGroup rawTab = (ViewGroup) inflater.inflate(R.layout.switch_page_with_title_rb_3, tabGroup);
            RadioButton radioBtn = (RadioButton) rawTab.getChildAt(rawTab.getChildCount() - 1);
            radioBtn.setId(tab.getId());
            radioBtn.setText(StringUtil.nullToEmpty(tab.title));
            // Two pages whose titles are both other than the hot-search one map to 0 and show the
            // same fixed child.
            tabGroup.setChildVisible(tabIndexOf(tab.title), true);
            // A page that already has a table keeps it and its adapter, so passing the same pages
            // again reuses them.
            if (tab.view == null) {
                tab.view = (UITableView) inflater.inflate(R.layout.goods_search_table_view, null);
                tab.view.setId(tab.getId());
                tab.adapter = new ListContext(tab.view);
                tab.adapter.setPagingEnabled(false);
                tab.adapter.setListener(tabCallback);
            }
        }
        pagerAdapter.notifyDataSetChanged();
        // The first page's title picks the selected tab, and then every table reloads.
        if (tabs.size() > 0) {
            HistoryPage first = (HistoryPage) tabs.get(0);
            tabGroup.selectTab(tabIndexOf(first.title));
        }
        refreshTables();
    }
}
