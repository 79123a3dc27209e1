/*
 * Caches one product row's image and three text views; the adapter stores it as the row's tag for
 * reuse.
 */
package com.alrarix.m.app.view.shoppingcart;

import android.widget.TextView;

import com.alrarix.m.app.utils.cusview.DisplayImgView;

class ProductViewHolder {
    
    DisplayImgView imageView;
    TextView nameView;
    TextView priceView;
    TextView referencePriceView;
    
}
