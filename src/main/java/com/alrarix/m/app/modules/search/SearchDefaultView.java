/*
 * Shows two tabs over a NiceViewPager whose adapter is a SearchDefaultPagerAdapter built on this
 * view. tabType names the selected tab, and entity holds the history and hot lists.
 * setTabStyleByType colours the selected tab's text and shows only its underline. refresh moves
 * the pager to tabType's page and restyles the tabs, so any change to tabType must be followed by
 * refresh. Both constructors set the same defaults before init, because init reads tabType through
 * initTabs.
 */
package com.alrarix.m.app.modules.search;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.common.view.switchPageWithTitle.NiceViewPager;
import com.alrarix.m.app.entity.SearchHistoryData;

public class SearchDefaultView extends LinearLayout {
    /**
     * Owned by this view and filled only by copying in setEntity.
     */
    SearchHistoryData entity;
    View headerView;
    private Button categoryButton;
    private Button brandButton;
    private View categoryLine;
    private View brandLine;
    /**
     * Package-visible; refresh applies any change to it.
     */
    IndexType tabType;
    private NiceViewPager pager;
    private PagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SearchDefaultView(Context context) {
        super(context);
        this.entity = new SearchHistoryData();
        this.tabType = IndexType.INDEX_ONE;
        this.pageChangeListener = new DefaultPageChangeListener(this);
        this.init();
    }

    public SearchDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.entity = new SearchHistoryData();
        this.tabType = IndexType.INDEX_ONE;
        this.pageChangeListener = new DefaultPageChangeListener(this);
        this.init();
    }

    /**
     * INDEX_TWO maps to page 1, and any other value, including null, maps to page 0.
     */
    private int indexOf(IndexType type) {
        if (type == IndexType.INDEX_TWO) {
            return 1;
        }

        return 0;
    }

    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        // The tab buttons, underlines and pager are looked up inside this inflated layout, so
        // initViews must run after this addView.
        this.headerView = LayoutInflater.from(this.getContext()).inflate(R.layout.search_history_view, null);
        this.addView(this.headerView);
        this.initViews();
    }

    private void initViews() {
        this.categoryButton = (Button) this.findViewById(R.id.index_one);
        this.brandButton = (Button) this.findViewById(R.id.index_two);
        this.categoryLine = this.findViewById(R.id.index_one_line);
        this.brandLine = this.findViewById(R.id.index_two_line);
        this.initTabs();
        this.pager = (NiceViewPager) this.findViewById(R.id.history_view_pager);
        this.pagerAdapter = new SearchDefaultPagerAdapter(this);
        this.pager.setAdapter(this.pagerAdapter);
        // Pager swipes are reported to the DefaultPageChangeListener built on this view.
        this.pager.setOnPageChangeListener(this.pageChangeListener);
    }

    private void initTabs() {
        this.categoryButton.setText(ResourceUtil.getString(R.string.category_title));
        this.brandButton.setText(ResourceUtil.getString(R.string.brand_title));
        this.setTabStyleByType(this.tabType);
        // The category tab gets the wrapped listener; TabChangeListener is attached to brandButton.
        this.categoryButton.setOnClickListener(ListenerWrappers.wrapClick(new ProductTypeResolver(this)));
        this.brandButton.setOnClickListener(new TabChangeListener(this));
    }

    final void refresh() {
        // The page is set first, then the style, both from the same tabType.
        this.pager.setCurrentItem(this.indexOf(this.tabType));
        this.setTabStyleByType(this.tabType);
    }

    /**
     * For INDEX_TWO, the second button gets the normal text colour and the visible underline, and
     * the first gets the hint colour; any other type gives the reverse.
     */
    private void setTabStyleByType(IndexType type) {
        boolean second = false;
        if (type == IndexType.INDEX_TWO) {
            second = true;
        }

        this.categoryButton.setTextColor(ResourceUtil.getColor((second ? R.color.hint_text : R.color.normal_text)));
        this.brandButton.setTextColor(ResourceUtil.getColor((second ? R.color.normal_text : R.color.hint_text)));
        this.categoryLine.setVisibility((second ? View.INVISIBLE : View.VISIBLE));
        this.brandLine.setVisibility((second ? View.VISIBLE : View.INVISIBLE));
    }

    /**
     * data and its two lists must be non-null. The contents are copied, so later changes to the
     * argument are not seen, and the adapter is then told to rebuild.
     */
    public void setEntity(SearchHistoryData data) {
        this.entity.historyList.clear();
        this.entity.hotList.clear();
        this.entity.historyList.addAll(data.historyList);
        this.entity.hotList.addAll(data.hotList);
        this.pagerAdapter.notifyDataSetChanged();
    }
}
