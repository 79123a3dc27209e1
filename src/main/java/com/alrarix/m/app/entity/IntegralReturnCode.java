/*
 * Return code and description of an IntegralResult, with a fixed back-reference to the result that
 * created it.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class IntegralReturnCode extends FieldCopyEntity {

    public int code;
    
    public String desc;
    
    // the result this code belongs to
    final IntegralResult owner;

    public IntegralReturnCode(IntegralResult owner) {
        this.owner = owner;
    }
}
