/*
 * Handles one further page of latest comments for the theme detail screen. The loaded page is
 * checked against the comments already shown, appended to the latest list and rendered. The
 * pull-up control and the page counter are then updated for the next request.
 */
package com.alrarix.m.app.modules.discover;

import com.alrarix.m.app.entity.CommentItem;
import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.utils.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

class CommentsLoadCallback extends SimpleCallback {
    final ThemeDetailFragment fragment;
    CommentsLoadCallback(ThemeDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void handleCommentsLoaded(PagedList page) {
        super.onResult(page);
        if (page != null) {
            // Gathers every comment currently shown, hot first and then latest, so removeExisting
            // can compare the new page against all of them.
            List<CommentItem> items = new ArrayList<CommentItem>();
            if (fragment.themeComments.hotComments != null
                    && fragment.themeComments.hotComments.results != null) {
                items.addAll(fragment.themeComments.hotComments.results);
            }
            if (fragment.themeComments.latestComments != null
                    && fragment.themeComments.latestComments.results != null) {
                items.addAll(fragment.themeComments.latestComments.results);
            }

            fragment.removeExisting(items, page.results);

            fragment.themeComments.latestComments.results.addAll(page.results);
            fragment.showThemeContent(fragment.themeComments);
            fragment.setPullUpEnabled(page.hasMore);

            // Advances only after a non-null page, so a null result asks for the same page index
            // next time.
            ++fragment.commentPageIndex;
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        fragment.showToastError(e);
    }

    @Override
    public void onResult(Object o) {
        handleCommentsLoaded((PagedList)o);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
