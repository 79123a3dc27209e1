/*
 * Sends the typed comment through the detail fragment when clicked, then logs a ThemeComment
 * analytics event.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

import com.alrarix.m.app.base.Analytics;

class CommentClickListener implements View.OnClickListener {
    final ThemeDetailFragment fragment;
    CommentClickListener(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sendComment();
        Analytics.logEvent("ThemeComment");
    }
}
