/*
 * Four per-status order counters, for payment, shipping, comment and completion, as plain int
 * fields.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class OrderCounts extends FieldCopyEntity {

    public int waitPayCount;
    public int waitShippingCount;
    public int waitCommentCount;
    public int waitCompletedCount;

}
