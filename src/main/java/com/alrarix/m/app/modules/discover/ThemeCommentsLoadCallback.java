/*
 * Appends each further page of theme comments to the fragment's latest list. The already shown hot
 * and latest comments are passed alongside the new page for duplicate handling first. After
 * appending, it refreshes the list, enables pull-up loading from the server's hasMore flag, and
 * advances the page counter.
 */
package com.alrarix.m.app.modules.discover;

import java.util.ArrayList;
import java.util.List;

import com.alrarix.m.app.entity.CommentItem;
import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.utils.SimpleCallback;

class ThemeCommentsLoadCallback extends SimpleCallback {

    final ThemeDetailFragmentBackup detailFragment;

    ThemeCommentsLoadCallback(ThemeDetailFragmentBackup detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void onCommentsLoaded(PagedList result) {
        super.onResult(result);
        // A null page changes nothing, including commentPage, so the same page is requested on the
        // next pull.
        if (result != null) {
            // Collects every comment already on screen. For example, 3 hot plus 20 latest gives 23
            // entries.
            List<CommentItem> others = new ArrayList<CommentItem>();
            if (detailFragment.comments.hotComments != null && detailFragment.comments.hotComments.results != null) {
                others.addAll(detailFragment.comments.hotComments.results);
            }
            if (detailFragment.comments.latestComments != null && detailFragment.comments.latestComments.results != null) {
                others.addAll(detailFragment.comments.latestComments.results);
            }
            // This runs before the append, so the page passed in is the one that gets added.
            detailFragment.removeDuplicateComments(others, result.results);
            detailFragment.comments.latestComments.results.addAll(result.results);
            detailFragment.refreshAll(detailFragment.comments);
            // Pull-up loading is switched off when the server reports no more pages.
            detailFragment.setPullUpEnabled(result.hasMore);
            // Advanced only after a non-null page, so counting stays one past the last page
            // appended.
            detailFragment.commentPage++;
        }
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
        detailFragment.showToastError(error);
    }

    @Override
    public void onResult(Object data) {
        onCommentsLoaded((PagedList)data);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
