/*
 * Turns discovery API theme payloads into a serializable theme entity. setValue first calls the
 * parent, then picks a mapper by the payload's runtime type. Base info fills medias, a one-entry
 * comment list and a cover image. Detail info fills medias, products and activities. Each mapper
 * replaces the lists it owns with fresh ones, so calling both on one instance keeps the medias
 * from the later call.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_DISCOVERY_ActivityInfo;
import com.alrarix.m.app.client.api.resp.Api_DISCOVERY_MediaInfo;
import com.alrarix.m.app.client.api.resp.Api_DISCOVERY_ProductInfo;
import com.alrarix.m.app.client.api.resp.Api_DISCOVERY_ThemeBaseInfo;
import com.alrarix.m.app.client.api.resp.Api_DISCOVERY_ThemeDetail;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ThemeInfo extends BaseSerialEntity{
	public static enum ThemeListType
	{
		ThemeTypeHot,
		ThemeTypeLatest
	}
	public long themeId;
	public String themeTitle;
	public String themeContent;
	public String themeBriefDesc;
	public int commentCount;
	public int imageCount;
    /* 单品喜欢总数 */
    public int wantTheProductCount;
	public boolean isWantBuy;
	public boolean isLoved;
    public boolean isThemeExpired;
	public CommentListEntity commentList;
	public MediaInfo coverImage;
	public List<MediaInfo> medias;
	public List<String> labelList;
	public List<ThemeProductInfo> themeProducts;
	public List<ThemeActivityInfo> themeActivities;
	public Date createTime;

    /* 含有商品 */
    public boolean existProduct;
    /* 含有活动 */
    public boolean existActivity;
    /* 含有视频 */
    public boolean existVedio;
	
	@Override
	public void setValue(Object dataEntity) {
		super.setValue(dataEntity);
		// Any other payload type, including null, gets only the parent's handling.
		if(dataEntity instanceof Api_DISCOVERY_ThemeBaseInfo){
			setValueWithThemeBaseInfo((Api_DISCOVERY_ThemeBaseInfo)dataEntity);
		}else if(dataEntity instanceof Api_DISCOVERY_ThemeDetail){
			setValueWithThemeDetailInfo((Api_DISCOVERY_ThemeDetail)dataEntity);
		}
	}

	/**
	 * medias is always replaced with a new list, which is empty when mediaInfoList is null, so
	 * readers need no null check on it after this runs.
	 */
	private void setValueWithThemeBaseInfo(Api_DISCOVERY_ThemeBaseInfo info){
    	List<MediaInfo> mediaList = new ArrayList<MediaInfo>(); 
		if(info.mediaInfoList != null){
			for(Api_DISCOVERY_MediaInfo item : info.mediaInfoList){
				MediaInfo mediaInfo = new MediaInfo();
				// Items not flagged as video become photos, and a video item keeps both its image
				// URL and its video URL.
				mediaInfo.type = item.isVideo == true?MediaType.VIDEO:MediaType.PHOTO;
				mediaInfo.urlString = item.imageUrl;
				mediaInfo.videoUrlString = item.videoUrl;
				mediaInfo.width = item.width;
				mediaInfo.height = item.height;
				mediaList.add(mediaInfo);
			}
		}
		this.medias = mediaList;
		
		// Without commentInfo, commentList keeps its previous value; otherwise it becomes a new
		// list holding just that one comment.
		if(info.commentInfo != null){
			CommentInfo comment = new CommentInfo();
			comment.setValue(info.commentInfo);
			CommentListEntity list = new CommentListEntity();
			list.values.add(comment);
			this.commentList = list;
		}
		
		// The cover is built every time and always typed PHOTO, even when frontCoverUrl is null.
		MediaInfo coverMedia = new MediaInfo();
		coverMedia.type = MediaType.PHOTO;
		coverMedia.urlString = info.frontCoverUrl;
		coverMedia.width = info.frontCoverWidth;
		coverMedia.height = info.frontCoverHeight;
		this.coverImage = coverMedia;
		
	}
	
	/**
	 * Leaves commentList and coverImage untouched, and products and activities come out as empty
	 * lists rather than null when the payload omits them.
	 */
	private void setValueWithThemeDetailInfo(Api_DISCOVERY_ThemeDetail info){
    	List<MediaInfo> mediaList = new ArrayList<MediaInfo>(); 
		if(info.mediaInfoList != null){
			for(Api_DISCOVERY_MediaInfo item : info.mediaInfoList){
				MediaInfo mediaInfo = new MediaInfo();
				mediaInfo.type = item.isVideo == true?MediaType.VIDEO:MediaType.PHOTO;
				mediaInfo.urlString = item.imageUrl;
				mediaInfo.videoUrlString = item.videoUrl;
				mediaInfo.width = item.width;
				mediaInfo.height = item.height;
				mediaList.add(mediaInfo);
			}
		}
		this.medias = mediaList;

		List<ThemeProductInfo> productList = new ArrayList<ThemeProductInfo>();
		if(info.productInfoList != null){
			for(Api_DISCOVERY_ProductInfo item : info.productInfoList){
				ThemeProductInfo productInfo = new ThemeProductInfo();
				// Each product's own setValue does its field conversion, such as turning the price
				// into a BigDecimal.
				productInfo.setValue(item);
				productList.add(productInfo);
			}
		}
		this.themeProducts = productList;

		List<ThemeActivityInfo> activityList = new ArrayList<ThemeActivityInfo>();
		if(info.activityInfoList != null){
			for(Api_DISCOVERY_ActivityInfo item : info.activityInfoList){
				ThemeActivityInfo activityInfo = new ThemeActivityInfo();
				activityInfo.setValue(item);
				activityList.add(activityInfo);
			}
		}
		this.themeActivities = activityList;
	}
	
	
	
}
