/*
 * Opens the reply list for a comment when its reply area is tapped.
 */
package com.alrarix.m.app.view.usercenter;

import android.view.View;

import com.alrarix.m.app.entity.CommentItem;
import com.alrarix.m.app.navigation.Navigator;

import java.util.HashMap;

class MyCommentReplyClickListener implements View.OnClickListener {

    final MyCommentListItem item;
    final CommentItem comment;

    MyCommentReplyClickListener(MyCommentListItem item, CommentItem comment) {
        this.item = item;
        this.comment = comment;
    }


    @Override
    public void onClick(View v) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Uses the root comment id, not this comment's own id, so the reply list opens at the top
        // of the thread.
        params.put("commentId", comment.rootCommentId);
        Navigator.getInstance().openWithParams(item.getContext(), "commentreplylist", params);
    }

}
