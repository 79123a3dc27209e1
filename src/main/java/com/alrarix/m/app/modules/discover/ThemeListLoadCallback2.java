/*
 * Finishes a theme list page load tied to one response page. onResult copies each theme's love
 * status from the returned ThemeItem list onto the Theme with the same themeId. onFinish then
 * merges the page into listFragment.request: a first page replaces values, later pages append only
 * themes whose ids are not yet in seenIds, after which hasMore, pageIndex and the pull-up, refresh
 * and item views are updated.
 */
package com.alrarix.m.app.modules.discover;

import com.frame.LoadingHelper;
import com.alrarix.m.app.entity.Theme;
import com.alrarix.m.app.entity.ThemeItem;
import com.alrarix.m.app.entity.ThemePage;
import com.alrarix.m.app.utils.SimpleCallback;

import java.util.List;

class ThemeListLoadCallback2 extends SimpleCallback {
    final ThemeListLoadCallback owner;
    final ThemePage response;

    ThemeListLoadCallback2(ThemeListLoadCallback owner, ThemePage response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
    }

    @Override
    public void onResult(Object result) {
        // Apply user love status.
        applyLoveStatus((List) result);
    }

    public void applyLoveStatus(List result) {
        if (response != null && response.values != null) {
            // The inner break stops at the first id match; a theme with no match keeps its
            // existing isLoved.
            for (Theme theme : (List<Theme>) response.values) {
                for (ThemeItem loveTheme : (List<ThemeItem>) result) {
                    if (theme.themeId == loveTheme.themeId) {
                        theme.isLoved = loveTheme.isLove;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(owner.listFragment);

        // A pageIndex of 1 or less marks the first page: values is replaced wholesale and every id
        // is recorded in seenIds.
        if (owner.listFragment.request.pageIndex <= 1) {
            if (response != null && response.values != null) {
                owner.listFragment.request.values = response.values;

                // Filter seen.
                for (Theme theme : (List<Theme>) response.values) {
                    long id = theme.themeId;
                    if (!owner.listFragment.seenIds.contains(id)) {
                        owner.listFragment.seenIds.add(id);
                    }
                }
            }

        } else {
            if (response != null && response.values != null) {
                for (Theme theme : (List<Theme>) response.values) {
                    long id = theme.themeId;
                    // Drops repeats across pages: if page 1 held ids 5 and 6 and page 2 returns 6
                    // and 7, only 7 is appended.
                    if (!owner.listFragment.seenIds.contains(id)) {
                        owner.listFragment.seenIds.add(id);
                        owner.listFragment.request.values.add(theme);
                    }
                }
            }
        }
        owner.listFragment.request.hasMore = response.hasMore;
        owner.listFragment.request.pageIndex++;

        // UI.
        owner.listFragment.setPullUpEnabled(owner.listFragment.request.hasMore);
        owner.listFragment.completeRefresh();
        owner.listFragment.rebuildItems();
    }
}
