/*
 * Hosts a ReplyCommentListFragment as this screen's root fragment, creating a new one on each
 * onCreate call.
 */
package com.alrarix.m.app.modules.discover;

import android.os.Bundle;

import com.alrarix.m.app.base.BaseActivity;

public class CommentReplyListActivity extends BaseActivity{



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReplyCommentListFragment replyCommentListFragment = new ReplyCommentListFragment();
        setRootFragment(replyCommentListFragment);
    }

}
