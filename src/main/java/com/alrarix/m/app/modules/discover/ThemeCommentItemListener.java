/*
 * Handles the operation button on a comment row, choosing between opening the reply list and
 * asking to delete.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.discover.CommentOperationCallback;
import com.alrarix.m.app.view.discover.ThemeDetailCommentEntity;

import java.util.HashMap;

class ThemeCommentItemListener implements CommentOperationCallback {

    final ThemeDetailFragmentBackup detailFragment;

    ThemeCommentItemListener(ThemeDetailFragmentBackup detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onOperationClick(View clickedView, ThemeDetailCommentEntity item) {
        // A positive flags value opens the "commentreplylist" route keyed by the item's replyId.
        // Zero or a negative value goes to the delete confirmation instead.
        if (item.flags > 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("commentId", item.replyId);
            Navigator.getInstance().openWithParams(detailFragment.getActivity(), "commentreplylist", params);
        } else {
            // The view entity is first turned into the fragment's comment entity type before
            // confirmation.
            detailFragment.confirmDeleteComment(detailFragment.toCommentEntity(item));
        }
    }
}
