/*
 * Advances the carousel's ViewPager by one page when message 1 arrives, reading the pager and
 * adapter directly from the owning ViewImgsView.
 */
package com.alrarix.m.app.widget.viewimgs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AutoPlayHandler extends Handler {
    final ViewImgsView view;
    AutoPlayHandler(ViewImgsView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                int item = view.viewPager.getCurrentItem();
                // On the last page it wraps to the first: with 3 pages, item 2 becomes 0. An empty
                // adapter gives a limit of -1, so it also lands on 0.
                if (item >= view.adapter.getCount() - 1) {
                    item = 0;
                } else {
                    item++;
                }
                view.viewPager.setCurrentItem(item);
                break;
        }
    }
};
