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

    /**
     * Appends a further page of latest comments after dropping any already shown as hot or latest.
     */
    public void handleCommentsLoaded(PagedList page) {
        super.onResult(page);
        if (page != null) {
            List<CommentItem> items = new ArrayList<CommentItem>();
            // Null sections are skipped here, but the append below assumes latest results exist.
            if (fragment.comments.hotComments != null
                    && fragment.comments.hotComments.results != null) {
                items.addAll(fragment.comments.hotComments.results);
            }
            if (fragment.comments.latestComments != null
                    && fragment.comments.latestComments.results != null) {
                items.addAll(fragment.comments.latestComments.results);
            }

            ThemeDetailFragment.removeDuplicates(fragment, items, page.results);

            fragment.comments.latestComments.results.addAll(page.results);
            ThemeDetailFragment.rebuildList(fragment, fragment.comments);
            fragment.setHasMore(page.hasMore);

            // Advanced only on success, so a failed page is requested again.
            ++fragment.pageIndex;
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
