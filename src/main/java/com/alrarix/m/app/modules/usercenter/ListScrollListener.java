/*
 * Posts two delayed jobs for a MyCommentListFragment on every scroll change. After 100 ms
 * ScrollLoadHandler restores the saved list selection. When the total item count exceeds
 * loadFrontLine, ReloadHandler also hides the input after 200 ms.
 */
package com.alrarix.m.app.modules.usercenter;

import android.os.Handler;
import android.os.Looper;

import com.alrarix.common.view.OnScrollChangedListener;

class ListScrollListener implements OnScrollChangedListener {
    final MyCommentListFragment fragment;
    ListScrollListener(MyCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int firstVisibleItem, int totalItemCount, int requiredCount, int loadFrontLine) {
        Handler loadHandler = new ScrollLoadHandler(this);
        loadHandler.sendEmptyMessageDelayed(0, 100);

        if(totalItemCount > loadFrontLine)
        {
            new ReloadHandler(this, Looper.getMainLooper()).sendEmptyMessageDelayed(0, 200);
        }
    }
}
