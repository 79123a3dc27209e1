/*
 * Opens the full-screen picture preview at this listener's page position, passing the adapter's
 * converted item list, but only when the adapter's context is an Activity. For any other context
 * the click does nothing.
 */
package com.alrarix.m.app.widget.viewimgs;

import android.app.Activity;
import android.view.View;

import com.alrarix.m.app.widget.fullscreenpicview.PreviewPicsLauncher;

class ImageClickListener implements View.OnClickListener{
    final ViewImgsVPAdapter adapter;
    final int position;

    ImageClickListener(ViewImgsVPAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.context instanceof Activity) {
            new PreviewPicsLauncher((Activity)adapter.context, this.position, adapter.items).launch();
        }
    }
}
