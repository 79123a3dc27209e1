package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.entity.ItemDetailInfo;

/**
 * Callback for delivering loaded product info.
 */
public interface ProductInfoCallback {

    void onInfoLoaded(ItemDetailInfo saleInfo);
}
