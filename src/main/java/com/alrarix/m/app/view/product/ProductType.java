package com.alrarix.m.app.view.product;

/**
 * Kind of time-limited sale.
 */
public enum ProductType {
    //限时抢购
    flash,
    //秒杀
    sec
}
