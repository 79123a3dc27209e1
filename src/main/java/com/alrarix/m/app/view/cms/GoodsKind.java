/*
 * Kinds of single goods; for SPIKE the other-action button fires the goods click event.
 */
package com.alrarix.m.app.view.cms;

public enum GoodsKind {
    CART,
    SPIKE,
}
