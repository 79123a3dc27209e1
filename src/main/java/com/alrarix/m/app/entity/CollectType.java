/*
 * Two collect type constants: one for all items, one for low price.
 */
package com.alrarix.m.app.entity;

public enum CollectType {
    COLLECT_TYPE_ALL,
    COLLECT_TYPE_LOW_PRICE,
}
