package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;

/**
 * 回复评论列表
 * 
 */
public class ReplyCommentList extends BaseSerialEntity {

}
