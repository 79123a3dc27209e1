/*
 * Shows a paged list of themes: the latest or hot feed chosen by themeType, or the themes matching
 * keywords from the fragment arguments. Loads go through ProductDetailBiz with a
 * ThemeListLoadCallback. rebuildItems turns the themes in request.values into alternating theme
 * and spacer rows, and item clicks map rows back to themes. Broadcasts about loves and added or
 * deleted comments patch those themes in place and redraw. The request object is created by the
 * first load, and the refresh and visibility handlers read it.
 */
package com.alrarix.m.app.modules.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.frame.EventBus;
import com.frame.ResourceUtil;
import com.prirero.PullToRefreshListView;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.biz.ProductDetailBiz;
import com.alrarix.m.app.entity.CommentItem;
import com.alrarix.m.app.entity.CommentReplyPage;
import com.alrarix.m.app.entity.Theme;
import com.alrarix.m.app.entity.ThemePage;
import com.alrarix.m.app.entity.ThemeType;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.common.SectionEntity;
import com.alrarix.m.app.view.discover.ThemeListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ThemeListFragment extends BaseListFragment {
    ThemePage request;
    public ThemeType themeType;

    private List listItems;
    private List keywords;
    protected Set seenIds = new HashSet();

    /**
     * Starts loading the page in request.pageIndex. The first call creates the request at page 1
     * with 15 rows. Later calls reuse the request, so callers reset pageIndex when they want the
     * first page.
     */
    final void updateLastRefreshTime() {
        if (request == null) {
            request = new ThemePage();
            request.pageIndex = 1;
            request.rows = 15;
            seenIds.clear();
        }
        if (listItems == null) {
            listItems = new ArrayList();
        }

        ThemeListLoadCallback callback = new ThemeListLoadCallback(this);
        // Keywords take priority over themeType. Without keywords, the hot feed is requested with
        // 0 and every other type with 1.
        if (keywords != null) {
            ProductDetailBiz.loadProductListFromList(callback, keywords, request.pageIndex, request.rows);
        } else {
            ProductDetailBiz.loadProductPage(callback,
                    themeType == ThemeType.ThemeTypeHot ? 0 : 1,
                    request.pageIndex, request.rows);
        }
    }

    /**
     * Rebuilds all rows from the loaded themes. Each theme is followed by a blank SectionEntity,
     * so theme n sits at row 2n and its spacer at 2n+1; three themes give six rows.
     */
    final void rebuildItems() {
        listItems.clear();
        for (Theme theme : (List<Theme>) request.values) {
            ThemeListEntity themeListEntity = new ThemeListEntity();
            themeListEntity.entity = theme;
            listItems.add(themeListEntity);

            SectionEntity blank = new SectionEntity();
            listItems.add(blank);
        }
        setData(listItems);
    }

    private Theme findTheme(long themeId) {
        for (Theme theme : (List<Theme>) request.values) {
            if (theme.themeId == themeId) {
                return theme;
            }
        }
        return null;
    }

    private void handleBroadcast(Context context, Intent intent) {
        // Sets the loved state on the matching theme and rebuilds once. An id that is not loaded
        // leaves the list untouched.
        if (intent.getAction().equals("NotificationThemeUpdateLove")) {
            long themeId = intent.getLongExtra("themeId", 0);
            boolean isWant = intent.getBooleanExtra("isLove", false);

            for (Theme theme : (List<Theme>) request.values) {
                if (theme.themeId == themeId) {
                    theme.isLoved = isWant;
                    rebuildItems();
                    break;
                }
            }
        } else if ("NotificationCommentAdd"
                .equals(intent.getAction())) {
            CommentItem newComment = (CommentItem) intent
                    .getSerializableExtra("NotificationCommentEntity");
            long themeId = intent.getLongExtra("themeId", -1);

            // A missing or non-positive themeId skips the theme update but still rebuilds. A
            // positive id that is not loaded returns without rebuilding. A present comment
            // replaces the one shown under the theme, and the count grows by one either way.
            if (themeId > 0) {
                Theme theme = this.findTheme(themeId);
                if (theme == null) {
                    return;
                }

                if (newComment != null) {
                    this.attachComment(newComment, theme);
                }

                theme.commentCount++;
            }
            rebuildItems();
        } else if ("NotificationCommentDeleted"
                .equals(intent.getAction())) {
            long themeId = intent.getLongExtra("themeId", -1);
            ThemeCommentNotice notice = (ThemeCommentNotice) intent
                    .getSerializableExtra("NotificationCommentToShowInThemeList");

            // A theme that is not loaded is skipped without a rebuild. A notice with a null
            // commentInfo empties the comment shown under the theme.
            Theme theme = this.findTheme(themeId);
            if (theme != null) {
                if (notice != null) {
                    this.attachComment(notice.commentInfo, theme);
                }
                // The count never drops below zero, so a delete on a theme showing 0 leaves it at
                // 0.
                if (theme.commentCount > 0)
                    theme.commentCount--;
                rebuildItems();
            }
        }

    }

    /**
     * Makes the theme's comment page hold at most the given comment. Existing entries are cleared,
     * a missing page is created, and a null comment leaves the page empty.
     */
    private void attachComment(CommentItem commentItem, Theme theme) {
        if (theme != null) {
            CommentReplyPage commentPage = theme.commentList;
            if (commentPage == null) {
                commentPage = new CommentReplyPage();
                commentPage.values = new ArrayList();
            }
            List list = commentPage.values;
            list.clear();
            if (commentItem != null) {
                list.add(commentItem);
            }
            theme.commentList = commentPage;
        }
    }

    // Lets the broadcast receiver reach the private handler.
    static void dispatchBroadcast(ThemeListFragment fragment, Context context, Intent intent) {
        fragment.handleBroadcast(context, intent);
    }

    /**
     * One receiver instance serves all three actions, each registered on the app-wide EventBus
     * against this fragment.
     */
    private static void registerBroadcasts(ThemeListFragment fragment) {
        ThemeListReceiver receiver = new ThemeListReceiver();

        EventBus.getInstance().register(fragment,
                "NotificationThemeUpdateLove", receiver);
        EventBus.getInstance().register(fragment,
                "NotificationCommentAdd", receiver);
        EventBus.getInstance().register(fragment,
                "NotificationCommentDeleted", receiver);
    }

    @Override
    protected void onItemClick(AdapterView parent, View view, int position, long id) {
        // Even rows are themes and odd rows are spacers, so only even rows navigate. Row 4 opens
        // theme 2, passing its id as a string along with the Theme object.
        int style = position % 2;
        switch (style) {
            case 0: {
                HashMap data = new HashMap();

                Theme theme = (Theme) request.values.get(position / 2);
                data.put("themeId", Long.toString(theme.themeId));
                data.put("theme", theme);
                Navigator.getInstance().openWithParams(this.getActivity(), "themedetail", data);
                break;
            }
        }
    }

    @Override
    protected void onRefreshStart(PullToRefreshListView listView) {
        super.onRefreshStart(listView);
        // Restarts from the first page before reloading.
        request.pageIndex = 1;
        seenIds.clear();
        updateLastRefreshTime();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // A visibility change also restarts from page 1 and reloads.
        request.pageIndex = 1;
        seenIds.clear();
        updateLastRefreshTime();
    }

    @Override
    protected void onRefreshComplete(PullToRefreshListView listView) {
        super.onRefreshComplete(listView);
        this.updateLastRefreshTime();
    }

    @Override
    protected void markCreated() {
        super.markCreated();

        // Null arguments or a missing keywords entry leave keywords null, which selects the
        // themeType feed.
        Bundle data = getArguments();
        if (data != null) {
            keywords = data.getStringArrayList("keywords");
        }
    }

    @Override
    public void onFirstViewCreated() {
        super.onFirstViewCreated();

        // The first keyword becomes the title, so a keywords list must hold at least one entry.
        if (keywords != null) {
            this.getNavBar().setTitle((String) keywords.get(0));
        } else {
            this.getNavBar().setTitle(ResourceUtil.getString(R.string.theme));
        }

        updateLastRefreshTime();
        ThemeListFragment.registerBroadcasts(this);
    }
}
