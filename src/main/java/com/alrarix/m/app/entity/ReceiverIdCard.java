/*
 * Holds a receiver's identity document details. setValue fills only the two certificate numbers
 * and the default flag from a Credential; ReceiverAddress sets the other fields, such as name, id
 * and type, by direct assignment.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.Credential;

public class ReceiverIdCard extends FieldCopyEntity {
    /** 证件类型 */
    public String type;
    /** 证件照URL */
    public String credtImgUrl1;
    /** 证件照URL */
    public String credtImgUrl2;
    /** 证件号，加密 */
    public String encryptCredtNum;
    /** 证件号 */
    public String decryptCredtNum;
    /** 收件人姓名 */
    public String recName;
    /** 收件人唯一标识 */
    public long recId;
    /** 是否是默认身份信息 */
    public boolean isDefault;
    /** 身份信息状态 */
    public int status;
    
    @Override
    public void setValue(Object v) {
        super.setValue(v);
        if (v != null && v instanceof Credential) {
            Credential credentInfo = (Credential) v;
            encryptCredtNum = credentInfo.credtNum;
            decryptCredtNum = credentInfo.credtNum2;
            // Only the value 1 counts as default.
            isDefault = credentInfo.isDefault == 1;
        }
    }
}
