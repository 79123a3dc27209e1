package com.alrarix.m.app.entity;

/**
 * 我的评论列表类型:收到/发出
 */
public enum MyCommentType {
    /**
     * Direction of comments in the user's list.
     */
    MyCommentTypeReceive, // 接收到的评论
    MyCommentTypeSend // 发送的评论
}
