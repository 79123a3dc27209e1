/*
 * Holds a delivery address with its receiver's identity, filled from either an Address or an
 * OrderAddress model, and builds a one-line display string from the address parts. The two sources
 * fill different fields. An Address sets only the default flag and the receiver's name and id. An
 * OrderAddress sets the location parts, phone and certificate details.
 */
package com.alrarix.m.app.entity;

import android.text.TextUtils;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.Address;
import com.alrarix.m.app.model.OrderAddress;

public class ReceiverAddress extends FieldCopyEntity {
    /** 收货地址id */
    public long addrId;
    /** 是否默认 */
    public boolean isDefault;
    public String detail;
    public String zipCode;
    public String recName;
    public long recId;
    /** 收件人身份信息 */
    public ReceiverIdCard receiverInfo;
    public String cellphone;
    /** 国家 */
    public String nationName;
    /** 省 */
    public String provinceName;
    /** 城市 */
    public String cityName;
    /** 区域 */
    public String regionName;
    
    /**
     * 返回一个有空格分隔的收货人地址，国家为中国时不显示国家，直辖市和台湾不显示省名。
     */
    public String compositedDetailAddress() {
        StringBuilder builder = new StringBuilder();
        // hasAppended starts true and turns false after the first part is written. A part gets a
        // leading space only when it is false, so parts are joined by single spaces and the string
        // has none at the start.
        boolean hasAppended = true;
        // The nation is left out when it is null or equal to 中国.
        if (nationName != null && !"中国".equals(nationName)) {
            builder.append(nationName);
            hasAppended = false;
        }
        
        if (!TextUtils.isEmpty(provinceName)) {
            // The check is whether the province is a prefix of one of these names, so both 北京 and
            // 北 are skipped. A longer value such as 北京市 is not a prefix, so it is kept.
            if (!("台湾".startsWith(provinceName)
                    || "北京".startsWith(provinceName)
                    || "上海".startsWith(provinceName)
                    || "天津".startsWith(provinceName)
                    || "重庆".startsWith(provinceName))) {
                if (!hasAppended) {
                    builder.append(" ");
                }
                builder.append(provinceName);
                hasAppended = false;
            }
        }
        
        // Empty or null city, region and detail are skipped. For example, nation 日本, province 东京都,
        // empty city and region, and detail 1-2 give "日本 东京都 1-2".
        if (!TextUtils.isEmpty(cityName)) {
            if (!hasAppended) {
                builder.append(" ");
            }
            builder.append(cityName);
            hasAppended = false;
        }
        
        if (!TextUtils.isEmpty(regionName)) {
            if (!hasAppended) {
                builder.append(" ");
            }
            builder.append(regionName);
            hasAppended = false;
        }
        
        if (!TextUtils.isEmpty(detail)) {
            if (!hasAppended) {
                builder.append(" ");
            }
            builder.append(detail);
            hasAppended = false;
        }
        return builder.toString();
    }

    @Override
    public void setValue(Object v) {
        super.setValue(v);
        if (v != null) {
            if (v instanceof Address) {
                Address address = (Address) v;
                // isDefault is true only for the value 1. receiverInfo gets a fresh ReceiverIdCard
                // holding the name and id, while recName and recId on this object are not set
                // here.
                isDefault = address.isDefault == 1;
                receiverInfo = new ReceiverIdCard();
                receiverInfo.recName = address.recName;
                receiverInfo.recId = address.recId;
            } else if (v instanceof OrderAddress) {
                OrderAddress address = (OrderAddress) v;
                recName = address.receiveName;
                addrId = address.addressId;
                nationName = address.country;
                provinceName = address.province;
                cityName = address.city;
                regionName = address.region;
                detail = address.detailAddress;
                zipCode = address.zipCode;
                // The telephone is preferred, and the mobile number is used only when telephone is
                // null or empty.
                cellphone = TextUtils.isEmpty(address.telephone) ? address.mobile : address.telephone;
                receiverInfo = new ReceiverIdCard();
                receiverInfo.recName = address.receiveName;
                receiverInfo.type = address.certType;
                // The order address's certificate number is stored as the encrypted number.
                receiverInfo.encryptCredtNum = address.certNo;
            }
        }
    }

}
