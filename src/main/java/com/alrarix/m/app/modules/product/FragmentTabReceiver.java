/*
 * Switches the product detail pager when a broadcast names a bottom tab fragment.
 */
package com.alrarix.m.app.modules.product;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;

class FragmentTabReceiver extends ActionReceiver {

    final ProductDetailFragment fragment;

    FragmentTabReceiver(ProductDetailFragment product) {
        this.fragment = product;
    }

    /**
     * The class name in productDetailBotTabName is compared case-insensitively.
     * ProductDetBotImgFragment selects page 0 and ServiceStateFragment selects page 2; any other
     * or missing name leaves the page unchanged. It acts on the fragment passed in, which
     * onReceive takes from the delivered object.
     */
    public void handleTabSwitch(ProductDetailFragment product, Context context, Intent intent) {
        String classname = intent.getStringExtra("productDetailBotTabName");
        if (ProductDetBotImgFragment.class.getSimpleName().equalsIgnoreCase(classname)) {
            product.selectPage(0);
        } else if (ServiceStateFragment.class.getSimpleName().equalsIgnoreCase(classname)) {
            product.selectPage(2);
        }
    }

    @Override
    public void onReceive(Object object, Context context, Intent intent) {
        handleTabSwitch((ProductDetailFragment)object, context, intent);
    }
}
