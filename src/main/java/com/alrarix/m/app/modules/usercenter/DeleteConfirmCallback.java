/*
 * Login callback bound to one comment item: when the login result is true it calls the fragment's
 * startReply with that item, and a false result does nothing.
 */
package com.alrarix.m.app.modules.usercenter;

import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.view.usercenter.MyCommentItemEntity;

class DeleteConfirmCallback implements LoginCallback {
    final MyCommentListFragment fragment;
    final MyCommentItemEntity item;
    DeleteConfirmCallback(MyCommentListFragment fragment, MyCommentItemEntity item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onLoginResult(boolean status) {
        if (status) {
            fragment.startReply(item);
        }
    }
}
