/*
 * Click handler that builds the view URL for the "agreement" page and asks the shared Navigator to
 * open it from the fragment's activity.
 */
package com.alrarix.m.app.modules.setting;

import android.view.View;

import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;

class AboutUsClickListener implements View.OnClickListener {

    final AboutUsFragment fragment;

    AboutUsClickListener(final AboutUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        final String reUrl = UrlUtils
                .buildViewUrl("agreement");
        // getActivity() is read at click time, so the fragment must still be attached when the
        // click arrives.
        Navigator.getInstance().open(fragment.getActivity(), reUrl);
    }
}
