/*
 * On click, opens the search gate view URL through Navigator, then calls the fragment's onReady.
 */
package com.alrarix.m.app.base;

import android.view.View;

import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;

class SearchClickListener implements View.OnClickListener
{
    final BaseFragment fragment;

    SearchClickListener(BaseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        String url = UrlUtils.buildViewUrl("searchgate");
        Navigator.getInstance().open(fragment.getActivity(), url);

        fragment.onReady();
    }
}
