/*
 * On click, opens the shopping cart view URL from the fragment's activity through Navigator, then
 * asks the fragment to refresh its data.
 */
package com.alrarix.m.app.base;

import android.view.View;

import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;

class CartClickListener implements View.OnClickListener
{
    final BaseFragment fragment;

    CartClickListener(BaseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        String url = UrlUtils.buildViewUrl("shoppingcart");
        Navigator.getInstance().open(fragment.getActivity(), url);

        fragment.onRefreshData();
    }
}
