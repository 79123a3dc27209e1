/*
 * Marks whether a search suggestion comes from history or from hot words.
 */
package com.alrarix.m.app.entity;

public enum HistoryItemType{
    HISTORY,
    HOT
}
