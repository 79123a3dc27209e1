/*
 * Button roles; the constant stored as a button's tag selects its click action.
 */
package com.alrarix.m.app.modules.product;

public enum SkuButtonType {
    ADD_CART, BUY_NOW, NOTICE_ME, SEL_OTHER, CONFIRM, ORIGIN_PRICE_BUY,
    GONE
}
