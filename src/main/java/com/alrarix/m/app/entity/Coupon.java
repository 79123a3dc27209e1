package com.alrarix.m.app.entity;

import android.text.TextUtils;

import com.alrarix.m.app.base.FieldCopyEntity;

/**
 * 优惠券
 */
public class Coupon extends FieldCopyEntity {

    /**
     * couponType values starting with this prefix mark external coupons.
     */
    public static final String BLUE_COUPON_PRE = "EXT"; // 外链券前缀

    /**
     * 头像图片url
     */
    public String headUrl;

    /**
     * 昵称
     */
    public String nickname;

    /**
     * 自定义url
     */
    public String customUrl;

    /**
     * 优惠券ID
     */
    public long couponId;

    /**
     * Kept separate from couponId.
     */
    public long cardId;

    /**
     * 优惠券标题 如:优惠券
     */
    public String title;

    /**
     * 优惠券剩余可用天数
     */
    public String desc;

    /**
     * 优惠券使用途径 1-支付宝, 2-微信
     */
    public String useChannel;

    /**
     * 优惠券使用终端 1-支付宝, 2-微信，3-IOS，4-Android，5-WAP
     */
    public String useTerminal;

    /**
     * 订单ID
     */
    public String orderId;

    /**
     * 开始时间
     */
    public long startTime;

    /**
     * 结束时间
     */
    public long endTime;

    /**
     * 优惠券状态 1-新建, 2-可用/已领用, 3-已锁定/冻结, 4-已使用, 5-已收回
     */
    public String status;

    /**
     * 取消原因
     */
    public String cancelReason;

    /**
     * 使用时间
     */
    public long useTime;

    /**
     * 领取时间
     */
    public long receiveTime;

    /**
     * 优惠0优惠券最小消费金额(单位分)
     */
    public int leastCost;

    /**
     * 优惠券面额(单位分)
     */
    public int reduceCost;

    /**
     * 优惠券优惠码
     */
    public String code;

    /**
     * 外链券券码
     */
    public String extCode;

    /**
     * 优惠券类型
     */
    public String couponType;

    /**
     * 是否可以分享
     */
    public int canShare;

    /**
     * 是否可以送好友
     */
    public int canGiveFriend;


    /**
     * 1 商品id列表:全部在skuIds字段，1不在
     */
    public String skuListFlag;

    /**
     * 2 品类 id列表：全部在cateIds字段，2不在
     */
    public String cateListFlag;

    /**
     * 使用商品id列表   1
     */
    public String skuIds;

    /**
     * 使用品类 id列表 2
     */
    public String cateIds;

    /**
     * 使用说明
     */
    public String useInstruction;

    /**
     * 使用通知
     */
    public String useNotice;

    /**
     * False for a null or empty type.
     */
    public boolean isExtCoupon(){
        return !TextUtils.isEmpty(couponType) && couponType.startsWith(BLUE_COUPON_PRE);
    }
}
