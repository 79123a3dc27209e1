/*
 * Outcome of an operation: a success flag, result code, message and a goods-number limit.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class OperationResult extends FieldCopyEntity {
    public boolean isSuccess;

    public int resultCode;

    public String resultMsg;

    public int limitGoodsNum;
}
