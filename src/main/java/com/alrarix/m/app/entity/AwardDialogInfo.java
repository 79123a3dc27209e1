package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class AwardDialogInfo extends FieldCopyEntity{
    /**
     * The fields below form the returned data part of the response.
     */
    public boolean isReceiveAward;// 当前红包状态，是否已领取
    public int code;         //	错误码
    public String desc;      //错误描述

    //return data 字段

    public int type;           //客户端随机红包的类型
    public String text;        //被分享人领取到的红包文字描述
    public String pic;         //被分享人领取到的红包图片地址

    public String richText;      //当前红包富文本
    public String buttonText;      //当前红包按钮文本
    public String buttonLink;     //当前红包按钮跳转链接
}
