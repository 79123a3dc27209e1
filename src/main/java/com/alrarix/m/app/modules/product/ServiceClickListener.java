/*
 * Click handler that opens the service route from the fragment's activity with no parameters,
 * ignoring the clicked view.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

import com.alrarix.m.app.navigation.Navigator;

class ServiceClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    ServiceClickListener(ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().openWithParams(fragment.getActivity(), "service", null);
    }
}
