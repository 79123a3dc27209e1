/*
 * Passes every broadcast it receives to a MyCommentListFragment without filtering by action.
 * onReceive casts the object it is handed to that fragment type, and handleCommentBroadcast hands
 * the context and intent to the fragment's handleBroadcast.
 */
package com.alrarix.m.app.modules.usercenter;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;

class CommentBroadcastReceiver extends ActionReceiver {
    final MyCommentListFragment fragment;
    CommentBroadcastReceiver(MyCommentListFragment fragment) {
        this.fragment = fragment;
    }

    public void handleCommentBroadcast(MyCommentListFragment theFragment, Context context, Intent broadcast) {
        theFragment.handleBroadcast(context, broadcast);
    }

    @Override
    public void onReceive(Object context, Context cxt, Intent broadcast) {
        MyCommentListFragment theFragment = (MyCommentListFragment) context;
        handleCommentBroadcast(theFragment, cxt, broadcast);
    }
}
