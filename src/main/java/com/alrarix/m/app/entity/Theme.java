/*
 * Builds a display theme from one of two model types after the base setValue: a model Theme
 * summary or a ThemeDetail. Both paths rebuild medias from the source media list and set
 * createTime from releaseTime. The summary path also builds a cover image and a one-entry comment
 * page. The detail path instead converts linked products and activities into ThemeProduct and
 * ThemeActivity lists. ThemePage uses the summary path for each theme in a page.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.model.Activity3;
import com.alrarix.m.app.model.MediaInfo;
import com.alrarix.m.app.model.Product;
import com.alrarix.m.app.model.ThemeDetail;
import com.alrarix.m.app.base.FieldCopyEntity;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Theme extends FieldCopyEntity {
    public long themeId;
    public String themeTitle;
    public String themeBriefDesc;
    public String themeContent;
    public String themeTime;

    public Date createTime;

    public int wantTheProductCount;
    public int commentCount; //评论量
    public boolean isWantBuy; //是否 想要买		值: true,false
    public boolean isLoved; //是否已赞
    public boolean isThemeExpired;//是否过期

    public int imageCount;

    public List medias;
    public boolean existProduct;
    public List themeProducts; //专题关联的商品
    public boolean existActivity;
    public List themeActivities; //专题关联的活动
    
    public boolean existVedio;
    public String publisher; //发布者
    public String publisherHeadUrl; //发布者头像
    public MediaItem coverImage;
    
    public List labelList;  //标签列表
    
    public CommentReplyPage commentList;

    /**
     * Fills fields from the summary source. medias, coverImage and createTime are always replaced,
     * and commentList only when the source has commentInfo.
     */
    private void applyBaseInfo(com.alrarix.m.app.model.Theme source) {
        List<MediaItem> mediaList = new ArrayList<MediaItem>();

        if (source.mediaInfoList != null) {
            for (MediaInfo mediaInfo : (List<MediaInfo>) source.mediaInfoList) {
                MediaItem m = new MediaItem();

                // Video entries keep both the still image URL and the video URL.
                m.type = mediaInfo.isVideo ? MediaType.VIDEO : MediaType.PHOTO;
                m.urlString = mediaInfo.imageUrl;
                m.videoUrlString = mediaInfo.videoUrl;
                // 设置图片宽高
                m.width = mediaInfo.width;
                m.height = mediaInfo.height;

                mediaList.add(m);
            }
        }

        medias = mediaList;

        if (source.commentInfo != null) {
            // Wraps the source's single commentInfo as a CommentItem and adds it to the values of
            // a new CommentReplyPage.
            CommentItem pseudoComment = new CommentItem();
            pseudoComment.setValue(source.commentInfo);
            CommentReplyPage page = new CommentReplyPage();
            page.values.add(pseudoComment);
            commentList = page;
        }
        
        // Built even when frontCoverUrl is null, so coverImage is never null after this path.
        MediaItem coverImage = new MediaItem();
        coverImage.type = MediaType.PHOTO;
        coverImage.urlString = source.frontCoverUrl;
        coverImage.width = source.frontCoverWidth;
        coverImage.height = source.frontCoverHeight;
        this.coverImage = coverImage;
        
        // Date treats releaseTime as milliseconds since the epoch.
        createTime = new Date(source.releaseTime);
    }

    /**
     * Fills fields from the detail source. medias, themeProducts, themeActivities and createTime
     * are each replaced, with empty lists when the source lists are null. coverImage and
     * commentList keep their earlier values.
     */
    private void applyDetailInfo(ThemeDetail source) {
        List<MediaItem> mediaList = new ArrayList<MediaItem>();

        if (source.mediaInfoList != null) {
            for (MediaInfo mediaInfo : (List<MediaInfo>) source.mediaInfoList) {
                MediaItem m = new MediaItem();

                m.type = mediaInfo.isVideo ? MediaType.VIDEO : MediaType.PHOTO;
                m.urlString = mediaInfo.imageUrl;
                m.videoUrlString = mediaInfo.videoUrl;
                //设置图片宽高
                m.width = mediaInfo.width;
                m.height = mediaInfo.height;

                mediaList.add(m);
            }
        }

        medias = mediaList;
        
        List<ThemeProduct> tmpProductList = new ArrayList<ThemeProduct>();
        if(source.productInfoList != null){
        	for(Product product : (List<Product>) source.productInfoList){
        		ThemeProduct tp = new ThemeProduct();
        		// Each Product goes through ThemeProduct.setValue, which converts its price to
        		// BigDecimal.
        		tp.setValue(product);
        		tmpProductList.add(tp);
        	}
        }
        themeProducts = tmpProductList;
        
        List<ThemeActivity> tmpActivityList = new ArrayList<ThemeActivity>();
        if(source.activityInfoList != null){
        	for(Activity3 activity : (List<Activity3>) source.activityInfoList){
        		ThemeActivity ta = new ThemeActivity();
        		ta.setValue(activity);
        		tmpActivityList.add(ta);
        	}
        }
        themeActivities = tmpActivityList;
        
        createTime = new Date(source.releaseTime);
    }

    @Override
    public void setValue(Object source) {
        super.setValue(source);

        // A null or other source matches neither branch, leaving only what the base setValue did.
        if (source instanceof com.alrarix.m.app.model.Theme) {
            applyBaseInfo((com.alrarix.m.app.model.Theme) source);
        }
        else if (source instanceof ThemeDetail) {
            applyDetailInfo((ThemeDetail) source);
        }
    }
}
