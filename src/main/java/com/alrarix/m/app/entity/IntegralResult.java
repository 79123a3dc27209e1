/*
 * Result of an integral operation; besides the copied fields, setValue wraps an IntegralReturn's
 * return code in an IntegralReturnCode that points back to this result.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.IntegralReturn;

public class IntegralResult extends FieldCopyEntity {

    public boolean success;

    public IntegralReturnCode returnCode;
    
    public String desc;
    
    public long effectIntegralAmount;

    @Override
    public void setValue(Object obj) {
        super.setValue(obj);
        if (obj instanceof IntegralReturn) {
            // Only an IntegralReturn source yields a new returnCode; any other source leaves the
            // previous value.
            IntegralReturnCode code = new IntegralReturnCode(this);
            code.setValue(((IntegralReturn)obj).integralReturnCode);
            this.returnCode = code;
        }
    }
}
