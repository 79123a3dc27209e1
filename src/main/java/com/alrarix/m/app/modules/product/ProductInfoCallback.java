/*
 * Receives a SaleInfo once product information has been loaded.
 */
package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.entity.SaleInfo;

public interface ProductInfoCallback {

    void onInfoLoaded(SaleInfo saleInfo);
}
