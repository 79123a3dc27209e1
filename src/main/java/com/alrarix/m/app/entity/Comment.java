/*
 * Holds one item review and converts it between this entity and the model CommentItem. setValue
 * runs the inherited setValue first. For a model CommentItem, or a CommentTree's commentGoodsInfo,
 * applyApiComment then rebuilds the labels as CommentLabel entities, the image URLs as MediaItem
 * objects and the millisecond timestamps as Dates. convertToAPI goes the other way into a new
 * model object: MediaItems become formatted URL strings, labels become model labels and Dates
 * become milliseconds. The two directions differ, since convertToAPI drops some image entries and
 * skips null dates.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.model.CommentTree;
import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.utils.WebUrlUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Item review with optional follow-up and staff replies, convertible to and from com.alrarix.m.app.model.CommentItem.
 */
public class Comment extends FieldCopyEntity {

    public static final int COMMENT_STATUS_NONE = 0; //晒单 未评论
    public static final int COMMENT_STATUS_FIRST = 1; // 第一次评论
    public static final int COMMENT_STATUS_ADDED = 2; // 追加评论


    public static  int MAX_SCORE = 500;

    /**
     * 商品名称
     */
    public String itemName;

    /**
     * 商品主图
     */
    public String itemImg;

    /**
     * 订单号
     */
    @Deprecated
    public long orderId;

    /**
     * skuId
     */
    public long skuId;

    /**
     * itemId
     */
    public long itemId;

    /**
     * 物品订单号，用户评论订单
     */
    public String packageNo;
    /**
     * convertToAPI does not copy this field to the model.
     */
    public String mOrderId;
    /**
     * 商品属性，如白色六英寸
     */
    public String itemPro;

    /**
     * 用户头像
     */
    public String userHeadImageUrl;

    /**
     * 用户昵称
     */
    public String userNick;

    /**
     * 用户ID
     */
    public long userId;

    /**
     * 评论id
     */
    public long commentId;

    /**
     * 评论类型
     * 晒单：0
     * 评论：1
     * 追加：2
     */
    public int type;

    /**
     * 商品分数
     */
    public int score;

    /**
     * 是否匿名
     */
    public boolean isAnonym;

    /**
     * 问大家id
     */
    public long pId;

    /**
     * ios,wap,android
     */
    public String terminalType;

    /**
     * 商品评论
     */
    public String content;

    /**
     * 商品追加评论
     */
    public String extralContent;

    /**
     * 管家回复
     */
    public String sysReplyContent;

    /**
     * 管家回复追加
     */
    public String sysReplyExtralContent;

    /**
     * 评论图片
     */
    public List imgs;

    /**
     * 追加评论图片
     */
    public List extralImgs;

    /**
     * 第一次评论，第二次评论，第三次评论
     */
    public int commentStatus;


    /**
     * 第一次评论，第二次评论，第三次评论
     */
    public int commentStatus2;

    /**
     * 评论标签
     */
    public List commentGoodsLabels;

    /**
     * 评论时间
     */
    public Date gmtCreate;

    /**
     * 评论追加时间
     */
    public Date gmtExtral;

    /**
     * 管家回复时间
     */
    public Date gmtReply;

    /**
     * 管家回复追加时间
     */
    public Date gmtReplyExtral;

    /**
     * Precondition: itemCommentInfo is non-null. Each list field is replaced by a new list, so
     * earlier contents are discarded, and a null source list yields an empty list rather than
     * null. Each raw label is wrapped by passing it to CommentLabel.setValue.
     */
    private void applyApiComment(com.alrarix.m.app.model.CommentItem itemCommentInfo) {
        // comment labels
        List labels = new ArrayList();
        if (itemCommentInfo.commentGoodsLabels != null) {
            for (Object label : itemCommentInfo.commentGoodsLabels) {
                CommentLabel l = new CommentLabel();
                l.setValue(label);
                labels.add(l);
            }
        }
        this.commentGoodsLabels = labels;

        // imgs
        List imgs = new ArrayList();
        if (itemCommentInfo.imgs != null) {
            for (Object item : itemCommentInfo.imgs) {
                MediaItem media = new MediaItem();
                // Every image entry must be a String or the cast throws ClassCastException; for
                // example, two URL strings become two MediaItems with only urlString set.
                media.urlString = (String) item;
                imgs.add(media);
            }
        }
        this.imgs = imgs;

        // extra imgs
        List extralImgs = new ArrayList();
        if (itemCommentInfo.extralImgs != null) {
            for (Object item : itemCommentInfo.extralImgs) {
                MediaItem media = new MediaItem();
                media.urlString = (String) item;
                extralImgs.add(media);
            }
        }
        this.extralImgs = extralImgs;

        // 日期
        this.gmtCreate = new Date(itemCommentInfo.gmtCreate);
        this.gmtExtral = new Date(itemCommentInfo.gmtExtral);
        this.gmtReply = new Date(itemCommentInfo.gmtReply);
        this.gmtReplyExtral = new Date(itemCommentInfo.gmtReplyExtral);
    }


    /**
     * Builds a fresh request object; images are reformatted via WebUrlUtil and labels are
     * copied field by field.
     */
    public com.alrarix.m.app.model.CommentItem convertToAPI() {
        // A new model object is built on each call, so conversion leaves this entity unchanged;
        // the deprecated orderId is still copied.
        com.alrarix.m.app.model.CommentItem itemCommentInfo = new com.alrarix.m.app.model.CommentItem();
        itemCommentInfo.commentId = this.commentId;
        itemCommentInfo.pId = this.pId;
        itemCommentInfo.orderId = this.orderId;
        itemCommentInfo.skuId = this.skuId;
        itemCommentInfo.packageNo = this.packageNo;
        itemCommentInfo.itemId = this.itemId;
        itemCommentInfo.itemName = this.itemName;
        itemCommentInfo.itemImg = this.itemImg;
        itemCommentInfo.type = this.type;
        itemCommentInfo.score = this.score;
        itemCommentInfo.content = this.content;
        itemCommentInfo.extralContent = this.extralContent;
        itemCommentInfo.sysReplyContent = this.sysReplyContent;
        itemCommentInfo.sysReplyExtralContent = this.sysReplyExtralContent;
        itemCommentInfo.isAnonym = this.isAnonym;
        itemCommentInfo.terminalType = this.terminalType;
        itemCommentInfo.commentStatus = this.commentStatus;
        itemCommentInfo.commentStatus2 = this.commentStatus2;
        itemCommentInfo.userId = this.userId;
        itemCommentInfo.userNick = this.userNick;
        itemCommentInfo.userHeadImageUrl = this.userHeadImageUrl;
        itemCommentInfo.itemPro = this.itemPro;

        // imgs
        {
            List imgs = new ArrayList();
            if (this.imgs != null) {
                for (Object item : this.imgs) {
                    MediaItem media = (MediaItem) item;
                    // Entries whose urlString makes com.ta.utdid2.a.a.h.a return true are left
                    // out. The rest pass through WebUrlUtil.urlString with
                    // WEB_IMAGE_SIZE_ORIGINAL. Every element must be a MediaItem.
                    if (!com.ta.utdid2.a.a.h.a(media.urlString)) {
                        imgs.add(WebUrlUtil.urlString(media.urlString, WebUrlUtil.WEB_IMAGE_SIZE_ORIGINAL));
                    }
                }
            }
            itemCommentInfo.imgs = imgs;
        }

        // extralImgs
        {
            List extralImgs = new ArrayList();
            if (this.extralImgs != null) {
                for (Object item : this.extralImgs) {
                    MediaItem media = (MediaItem) item;
                    // Same filtering and formatting as for imgs above.
                    if (!com.ta.utdid2.a.a.h.a(media.urlString)) {
                        extralImgs.add(WebUrlUtil.urlString(media.urlString, WebUrlUtil.WEB_IMAGE_SIZE_ORIGINAL));
                    }
                }
            }
            itemCommentInfo.extralImgs = extralImgs;
        }

        // labels
        {
            List labels = new ArrayList();
            if (this.commentGoodsLabels != null) {
                for (Object item : commentGoodsLabels) {
                    // Each element must be an entity CommentLabel; only name, id and count carry
                    // over to the model label.
                    CommentLabel l = (CommentLabel) item;

                    com.alrarix.m.app.model.CommentLabel label = new com.alrarix.m.app.model.CommentLabel();
                    label.name = l.name;
                    label.id = l.id;
                    label.count = l.count;

                    labels.add(label);
                }
            }
            itemCommentInfo.commentGoodsLabels = labels;
        }

        // 日期
        if (this.gmtCreate != null) {
            itemCommentInfo.gmtCreate = this.gmtCreate.getTime();
        }
        if (this.gmtExtral != null) {
            itemCommentInfo.gmtExtral = this.gmtExtral.getTime();
        }
        if (this.gmtReply != null) {
            itemCommentInfo.gmtReply = this.gmtReply.getTime();
        }
        if (this.gmtReplyExtral != null) {
            itemCommentInfo.gmtReplyExtral = this.gmtReplyExtral.getTime();
        }
        return itemCommentInfo;
    }

    @Override
    public void setValue(Object value) {
        // The inherited setValue runs first, so the lists and dates that applyApiComment rebuilds
        // overwrite anything it left in those fields.
        super.setValue(value);
        if (value instanceof com.alrarix.m.app.model.CommentItem) {
            applyApiComment((com.alrarix.m.app.model.CommentItem) value);
        } else {
            // For a CommentTree only its commentGoodsInfo is converted; any other value type gets
            // the inherited handling alone.
            if (value instanceof CommentTree) {
                applyApiComment(((CommentTree) value).commentGoodsInfo);
            }
        }
    }
}
