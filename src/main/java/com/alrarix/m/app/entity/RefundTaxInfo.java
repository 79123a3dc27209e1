package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

/**
 * 退税信息
 *
 */
public class RefundTaxInfo extends FieldCopyEntity {
    // 退税单号
    public String refundTaxNo;
    // 业务号ID
    public String bizId;
    // 审核中
    public static final String REFUNDTAX_AUDITING = "AUDITING";
    // 审核失败
    public static final String REFUNDTAX_AUDIT_FAIL = "AUDIT_FAIL";
    // 退税成功
    public static final String REFUNDTAX_REFUND_SUCCESS = "REFUND_SUCCESS";
    // 退税状态
    public String state;
    // 退税失败原因
    public String failReason;
}
