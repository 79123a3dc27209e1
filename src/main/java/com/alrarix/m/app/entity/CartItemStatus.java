/*
 * Per-item selection and validity state, shared by reference across cart objects.
 */
package com.alrarix.m.app.entity;

public class CartItemStatus {
    public String itemId;
    public String mainItemId;
    public String groupKey;
    public int canAddNum;
    public Boolean valid;
    public int selected;
}
