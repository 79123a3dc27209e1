/*
 * Holds a saved receiving address and its receiver, and converts the API default flag from an
 * integer to a boolean. The other fields get no explicit assignment here.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_USER_RecAddressInfo;

/**
 * 地址信息
 * 
 */
public class RecAddressInfo extends BaseSerialEntity {
    /**
     * 地址id
     */
    public long addrId;

    /**
     * 接收人id
     */
    public long recId;

    /**
     * 省名
     */
    public String provinceName;

    /**
     * 市级
     */
    public String cityName;

    /**
     * 地区
     */
    public String regionName;

    /**
     * 国家
     */
    public String nationName;

    /**
     * 地址详细信息：街道地址
     */
    public String detail;

    /**
     * 收件人名字
     */
    public String recName;

    /**
     * 号码
     */
    public String cellphone;

    /**
     * 邮编
     */
    public String zipCode;

    /**
     * 是否默认
     */
    public boolean isDefault;

    /**
     * 接收人信息
     */
    public ReceiverInfo receiverInfo;

    @Override
    public void setValue(Object obj) {
        super.setValue(obj);
        // A null source still reaches the base call above; only the flag conversion is skipped.
        if (null != obj) {
            if (obj instanceof Api_USER_RecAddressInfo) {
                Api_USER_RecAddressInfo address = (Api_USER_RecAddressInfo) obj;
                // Only the value 1 means default; 0, 2 or any other integer gives false.
                // receiverInfo is not filled by this method.
                this.isDefault = (address.isDefault == 1) ? true : false;
            }
        }

    }
}
