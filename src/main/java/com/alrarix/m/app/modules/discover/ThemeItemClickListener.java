/*
 * Click handler that opens the want-product dialog for one product entry. It passes the clicked
 * view along with the entry.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

import com.alrarix.m.app.view.discover.ThemeProductWantEntity;

class ThemeItemClickListener implements View.OnClickListener {

    final ThemeDetailFragmentBackup detailFragment;
    /**
     * The entry is fixed here, so each product row needs its own listener.
     */
    final ThemeProductWantEntity commentItem;

    ThemeItemClickListener(ThemeDetailFragmentBackup detailFragment, ThemeProductWantEntity commentItem) {
        this.detailFragment = detailFragment;
        this.commentItem = commentItem;
    }

    @Override
    public void onClick(View clickedView) {
        detailFragment.showWantProductDialog(clickedView, commentItem);
    }
}
