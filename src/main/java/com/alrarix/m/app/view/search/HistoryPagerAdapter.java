/*
 * Pager adapter whose pages are the HistoryPage objects in the history view's tabItems list. Each
 * page's UITableView is added to or removed from the container, and the HistoryPage itself serves
 * as the page key.
 */
package com.alrarix.m.app.view.search;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.frame.UITableView;

class HistoryPagerAdapter extends PagerAdapter {
    final GoodsSearchHistoryView historyView;

    HistoryPagerAdapter(GoodsSearchHistoryView aView) {
        this.historyView = aView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof HistoryPage) {
            UITableView view = ((HistoryPage)object).view;
            if (view != null) {
                container.removeView(view);
            }
        }
    }

    @Override
    public int getCount() {
        return this.historyView.tabItems.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so
        // changes to tabItems show up.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((HistoryPage)this.historyView.tabItems.get(position)).title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int id = ((HistoryPage)this.historyView.tabItems.get(position)).getId();
        // The page's id is used as a view id; the table is added only when the container holds no
        // view with that id.
        View view = container.findViewById(id);
        if (view == null) {
            container.addView(((HistoryPage)this.historyView.tabItems.get(position)).view);
        }
        return this.historyView.tabItems.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
       // A view belongs to a page only when it is that page's own table view.
       return object != null && object instanceof HistoryPage && view == ((HistoryPage)object).view;
    }
}
