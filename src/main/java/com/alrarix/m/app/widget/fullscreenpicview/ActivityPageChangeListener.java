/*
 * Keeps the preview activity's current position and page counter in step with the ViewPager. Only
 * page selection is handled; scroll events are ignored.
 */
package com.alrarix.m.app.widget.fullscreenpicview;

//change page
class ActivityPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final PreviewPicsActivity activity;

    ActivityPageChangeListener(PreviewPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // arg0 is the index of the newly selected page as passed by ViewPager.
        activity.setCurrentPosition(arg0);
    }
}
