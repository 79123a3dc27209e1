/*
 * Caches the four child views of a similar-product row so getView can skip lookups.
 */
package com.alrarix.m.app.view.product;

import android.widget.TextView;

import com.alrarix.m.app.utils.cusview.DisplayImgView;

 class SimilarProductViewHolder {
    DisplayImgView imgView;
    TextView nameText, priceText, cheatPriceText;
}
