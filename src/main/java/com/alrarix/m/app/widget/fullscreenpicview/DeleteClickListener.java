/*
 * Deletes the currently shown entry from the preview list. It then shrinks the pager and either
 * moves to a valid page or closes the activity when no entries remain.
 */
package com.alrarix.m.app.widget.fullscreenpicview;

import android.view.View;

class DeleteClickListener implements android.view.View.OnClickListener {
    final PreviewPicsActivity activity;

    DeleteClickListener(PreviewPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Removes the entry from the same list object the adapter counts, so getCount drops by one
        // at once.
        activity.previewContent.imgAddress.remove(activity.viewPager.getCurrentItem());

        activity.refreshAfterDelete();
        // If the current index now equals the count, as with index 2 and count 2,
        // computeShowPosition gives 1. With count 0 it gives -1, and finishing returns the
        // shortened list.
        int canShowPosition = PreviewPicsActivity.computeShowPosition(activity.viewPager.getCurrentItem(), activity.adapter.getCount());
        if (canShowPosition < 0) {
            activity.finish();
        } else {
            activity.viewPager.setCurrentItem(canShowPosition);
        }
    }
}
