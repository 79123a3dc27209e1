/*
 * Shows the themes the user loves, fetched 15 at a time from ProductDetailBiz and laid out two
 * themes per list row. loadLoves sends a request whose LoveListCallback holds this fragment, and
 * rebuildRows turns lovePage.values into MyLoveItemEntity rows. A theme-love broadcast either
 * removes an un-loved theme locally or reloads the list. The receiver is registered in initViews
 * after the first request and removed in onDestroyPage.
 */
package com.alrarix.m.app.modules.usercenter;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;
import com.frame.EventBus;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.prirero.PullToRefreshListView;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.biz.ProductDetailBiz;
import com.alrarix.m.app.entity.Theme;
import com.alrarix.m.app.entity.ThemePage;
import com.alrarix.m.app.view.usercenter.MyLoveItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MyLoveListFragment extends BaseListFragment {
    
    ThemePage lovePage;
    
    /**
     * The same list object is cleared and refilled by rebuildRows, then handed to setData.
     */
    List items;
    
    /**
     * Registers the only receiver this fragment uses; onDestroyPage removes it.
     */
    private void updateLastRefreshTime() {
        ActionReceiver receiver = new LoveReceiver(this);
        EventBus.getInstance().register(this, "NotificationThemeUpdateLove", receiver);
    }
    
    /**
     * The page query is made only once, at page 1 with 15 rows, so later calls keep the current
     * index. A new callback is made for each request.
     */
    private void loadLoves() {
        if (lovePage == null) {
            lovePage = new ThemePage();
            lovePage.pageIndex = 1;
            lovePage.rows = 15;
        }
        
        if (items == null) {
            items = new ArrayList();
        }
        
        LoveListCallback callback = new LoveListCallback(this);
        ProductDetailBiz.loadProductList(callback, lovePage.pageIndex, lovePage.rows);
    }
    
    final void reloadLoves() {
        lovePage.pageIndex = 1;
        loadLoves();
    }
    
    final void rebuildRows() {
        items.clear();
        
        // two themes per row, the last row may hold only one
        int count = lovePage.values.size() / 2;
        // Example: 5 themes give 5/2 = 2 plus 5%2 = 1, so count is 3, and the rows hold indexes
        // 0-1, 2-3 and 4 alone. With 4 themes, count is 2, and the last row also takes index 3
        // because the size is even. With no themes, no rows are made.
        count += lovePage.values.size() % 2;
        
        for (int i = 0; i < count; ++i) {
            MyLoveItemEntity entity = new MyLoveItemEntity();
            entity.themes = new ArrayList();
            entity.themes.add(lovePage.values.get(i * 2));
            
            if (i < count - 1) {
                entity.themes.add(lovePage.values.get(i * 2 + 1));
            } else if (i == count - 1 && lovePage.values.size() % 2 == 0) {
                entity.themes.add(lovePage.values.get(i * 2 + 1));
            }
            
            items.add(entity);
        }
        
        setData(items);
    }
    
    void handleBroadcast(Context context, Intent intent) {
        if (intent.getAction().equals("NotificationThemeUpdateLove")) {
            // A missing themeId reads as 0. Only the first theme with that id is removed.
            long id = intent.getLongExtra("themeId", 0);
            boolean isLove = intent.getBooleanExtra("isLove", false);
            if (!isLove) {
                Theme currentTheme = null;
                for (Theme theme : (List<Theme>) lovePage.values) {
                    if (theme.themeId == id) {
                        currentTheme = theme;
                        break;
                    }
                }
                
                if (currentTheme != null) {
                    lovePage.values.remove(currentTheme);
                }
                rebuildRows();
                
                // An empty list with more pages reloads page 1; an empty list with no more pages
                // shows the empty prompt, whose click retries.
                if (lovePage.values != null && lovePage.values.size() > 0) {
                    
                } else if (lovePage.hasMore) {
                    reloadLoves();
                } else {
                    showEmptyPrompt(ListenerWrappers.wrapClick(new LoveRetryListener(this)));
                }
            } else {
                // A newly loved theme is not inserted locally; instead the list reloads from page
                // 1.
                reloadLoves();
            }
        }
    }
    
    @Override
    protected void onRefreshStart(PullToRefreshListView target) {
        super.onRefreshStart(target);
        
        // Pull-to-refresh restarts from page 1.
        reloadLoves();
    }
    
    @Override
    protected void onRefreshComplete(PullToRefreshListView target) {
        super.onRefreshComplete(target);
        
        // Requests again with the current pageIndex instead of resetting it.
        loadLoves();
    }
    
    @Override
    public void onDestroyPage() {
        EventBus.getInstance().unregister(this);
        
        super.onDestroyPage();
    }
    
    @Override
    protected void initViews() {
        super.initViews();
        getNavBar().setTitle(ResourceUtil.getString(R.string.my_love));
        // Loading starts before the receiver is registered.
        loadLoves();
        
        updateLastRefreshTime();
    }
    
    @Override
    protected void bindListeners() {
        super.bindListeners();
        
    }
}
