/*
 * Opens the collocation page for a list loaded by CollocationLoadCallback. It passes that list's
 * results object itself under "collocationproducts", and the detail fragment's identifier, with
 * null turned into an empty string, as "backidentifier".
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

import com.frame.StringUtil;
import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.navigation.Navigator;

import java.util.HashMap;

class CollocationOrderClickListener implements View.OnClickListener {
    final CollocationLoadCallback owner;
    /**
     * This is the PagedList captured at load time; each load in CollocationLoadCallback builds a
     * new listener rather than updating this one.
     */
    final PagedList collocation;

    CollocationOrderClickListener(CollocationLoadCallback collocationLoadCallback, PagedList pagedList) {
        this.owner = collocationLoadCallback;
        this.collocation = pagedList;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("collocationproducts", this.collocation.results);
        params.put("backidentifier", StringUtil.nullToEmpty(owner.fragment.getIdentifier()));
        Navigator.getInstance().openWithParams(owner.fragment.getActivity(), "collocation", params);
    }
}
