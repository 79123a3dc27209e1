/*
 * Closes the preview when a photo page is tapped, by finishing the adapter's context if that
 * context is an Activity. With any other context, the tap does nothing.
 */
package com.alrarix.m.app.widget.fullscreenpicview;

import android.app.Activity;
import android.view.View;

import com.alrarix.common.view.picBrowser.OnViewTapListener;

class TapToFinishListener implements OnViewTapListener {
    final PreviewImgVPAdapter adapter;

    TapToFinishListener(PreviewImgVPAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        if (adapter.context != null && adapter.context instanceof Activity) {
            ((Activity) adapter.context).finish();
        }
    }
}
