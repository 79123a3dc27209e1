/*
 * Receives package row actions: a goods entry tapped, a delivery opened, or a delivery refresh.
 * Each call carries the row position and the package code.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.m.app.entity.OrderGoods;
import com.alrarix.m.app.entity.OrderPackage;

public interface OrderPackageCallback {
    void onPackageAction(int position, String code, OrderGoods info);
    
    void onDeliveryAction(int position, String code, OrderPackage info);
    
    void onDeliveryRefresh(int position, String code, OrderPackage info);
}
