/*
 * Holds a receiver's identity record and maps API names onto local ones: the two credential number
 * fields are renamed, and the integer default flag becomes a boolean.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_USER_ReceiverIDInfo;

/**
 * 收货人info
 * 
 */
public class ReceiverInfo extends BaseSerialEntity {
    /**
     * 接受人id
     */
    public long recId;

    /**
     * 接收人姓名
     */
    public String recName;

    /**
     * 证件类型
     */
    public String type;

    /**
     * 证件图片1
     */
    public String credtImgUrl1;

    /**
     * 证件图片2
     */
    public String credtImgUrl2;

    /**
     * 证件加密号码
     */
    public String encryptCredtNum;

    /**
     * 证件解密号码
     */
    public String decryptCredtNum;

    /**
     * 是否默认
     */
    public boolean isDefault;

    /**
     * 状态
     */
    public int status;

    @Override
    public void setValue(Object obj) {
        super.setValue(obj);

        if (null != obj) {
            if (obj instanceof Api_USER_ReceiverIDInfo) {
                Api_USER_ReceiverIDInfo addr = (Api_USER_ReceiverIDInfo) obj;
                // credtNum goes to encryptCredtNum and credtNum2 goes to decryptCredtNum. No
                // encryption or decryption happens here; the strings are copied as received.
                this.encryptCredtNum = addr.credtNum;
                this.decryptCredtNum = addr.credtNum2;
                // isDefault is true only when the API value is exactly 1.
                this.isDefault = (addr.isDefault == 1) ? true : false;
            }
        }
    }
}
