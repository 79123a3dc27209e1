/*
 * Plain data holder for the delivery address of one order: region names, street detail, receiver
 * contacts and identity document fields. OrderInfo.setValue creates one of these for each order
 * and fills it through the inherited setValue.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;

/**
 * There is no setValue override here, so filling this object from an API object depends entirely
 * on the base class.
 */
public class OrderAddressInfo extends BaseSerialEntity {
    /**
     * 地址id
     */
    public long addressId;

    /**
     * order id
     */
    public long orderId;

    /**
     * userid
     */
    public long userId;

    /**
     * 省份
     */
    public String province;

    /**
     * 市级
     */
    public String city;

    /**
     * 地区
     */
    public String region;

    /**
     * 国家
     */
    public String country;

    /**
     * 地址详细信息：街道地址
     */
    public String detailAddress;

    /**
     * 备注
     */
    public String memo;

    /**
     * 收件人姓名
     */
    public String receiveName;

    /**
     * 座机号码
     */
    public String telephone;

    /**
     * 手机号码
     */
    public String mobile;

    /**
     * 邮编
     */
    public String zipCode;

    /**
     * 邮箱
     */
    public String email;

    /**
     * 证件类型
     */
    public String certType;

    /**
     * 证件号码
     */
    public String certNo;
}
