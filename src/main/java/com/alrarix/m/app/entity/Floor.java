/*
 * Turns one page section (SectionData) into a display floor. The section's style becomes a
 * FloorStyle, and each of its data pages becomes a FloorDataGroup, in the same order. For each
 * group index, the floor type mType chooses an item type tag, and FloorDataGroup uses that tag to
 * pick the class its JSON items are parsed into. FloorPage builds one Floor per section.
 */
package com.alrarix.m.app.entity;

import android.text.TextUtils;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.DataPage;
import com.alrarix.m.app.model.SectionData;

import java.util.ArrayList;
import java.util.List;

public class Floor extends FieldCopyEntity {
	/**
	 * These are the mType values getSubFloorType maps to tags, except FLOOR_TYPE_GUESS, which is
	 * not mapped there and is looked up by FloorPage instead.
	 */
	public static final String FLOOR_TYPE_BANNER = "appSwiper"; // 大图轮换楼层
	public static final String FLOOR_TYPE_FASTBUY = "appFastbuy"; // 快速购买楼层
	public static final String FLOOR_TYPE_BUYING_LIST = "appBuyinglist"; // 清单楼层
	public static final String FLOOR_TYPE_CHOOSE = "appChoose"; // 每日精选
	public static final String FLOOR_TYPE_SPIKE = "appSpike"; // 限时秒杀楼层
	public static final String FLOOR_TYPE_IMAGES_LIST = "appImgList"; // 清单图文列表
	public static final String FLOOR_TYPE_TAB_LIST = "appTabProduct"; // 清单tab列表
	public static final String FLOOR_TYPE_L1R2 = "appL1R2"; // 1+2排列的3个商品
	public static final String FLOOR_TYPE_BANNER_PRODUCTS = "appBannerProductSwiper"; // banner，sub组里面有商品信息
    public static final String FLOOR_TYPE_GUESS = "appGuess"; // 猜你喜欢
	public static final String FLOOR_TYPE_DAILY = "appDaily"; // 每日达人
	public static final String FLOOR_TYPE_SINGLE_BANNER = "appBanner";//单独banner
	
	/**
	 * Per-floor-type tables of item type tags, indexed by sub group position; e.g. a tab floor
	 * gives group 0 "appTabs" and group 1 "appTabItems".
	 */
	private static final String[] swiperParts = new String[] {FLOOR_TYPE_BANNER};
	private static final String[] fastbuyParts = new String[] {FLOOR_TYPE_FASTBUY};
	private static final String[] chooseParts = new String[] {FLOOR_TYPE_CHOOSE};
	private static final String[] buyingListParts = new String[] {FLOOR_TYPE_BUYING_LIST};
	/**
	 * The spike tag is the floor type with a semicolon appended, so it is not equal to
	 * FLOOR_TYPE_SPIKE itself.
	 */
	private static final String[] spikeParts = new String[] {FLOOR_TYPE_SPIKE+";"};
	private static final String[] imgListParts = new String[] {"appImgListHead", "appImgListContent"};
	private static final String[] tabParts = new String[] {"appTabs", "appTabItems"};
	private static final String[] l1r2Parts = new String[] {FLOOR_TYPE_L1R2, FLOOR_TYPE_L1R2};//两个都是L1R2
	private static final String[] bannerProductParts = new String[] {"appImgListContent", "hListProducts"};
	private static final String[] bannerParts = new String[] {"appImgListContent"};
	private static final String[] dailyParts = new String[] {FLOOR_TYPE_DAILY};
	
	public String mId;
	public String mType;
	public FloorStyle style;
	public String title;
	public String subtitle;
	public String headType;
	public String rightLink;
	/**
	 * Holds FloorDataGroup objects, one per data page of the section, or stays null when the
	 * section has none.
	 */
	public List subMDatas;

	public Floor() {
	}
	
	// item type of the sub group at the given index, "" if unknown
	private String getSubFloorType(int index) {
		String type = "";
		if(TextUtils.isEmpty(mType)) {
			return type;
		}
		
		// Most types use the same table for every index, but the fast-buy floor gets a tag only
		// for index 0 and later groups keep "". Example: mType "appImgList" with index 1 gives
		// "appImgListContent".
		String[] parts = null;
		if(mType.equals(FLOOR_TYPE_BANNER)) {
			parts = swiperParts;
		} else if(mType.equals(FLOOR_TYPE_FASTBUY)) {
			if(index ==0) {
				parts = fastbuyParts;
			}
		} else if(mType.equals(FLOOR_TYPE_BUYING_LIST)) {
			parts = buyingListParts;
		} else if(mType.equals(FLOOR_TYPE_CHOOSE)) {
			parts = chooseParts;
		} else if(mType.equals(FLOOR_TYPE_SPIKE)) {
			parts = spikeParts;
		} else if(mType.equals(FLOOR_TYPE_IMAGES_LIST)) {
			parts = imgListParts;
		} else if(mType.equals(FLOOR_TYPE_TAB_LIST)) {
			parts = tabParts;
		} else if(mType.equals(FLOOR_TYPE_L1R2)) {
			parts = l1r2Parts;
		} else if(mType.equals(FLOOR_TYPE_BANNER_PRODUCTS)) {
			parts = bannerProductParts;
		} else if(mType.equals(FLOOR_TYPE_DAILY)) {
			parts = dailyParts;
		} else if(mType.equals(FLOOR_TYPE_SINGLE_BANNER)) {
			parts = bannerParts;
		}
		
		// A type not listed above, such as appGuess, leaves parts null, so the result stays "".
		if(parts != null) {
			type = parts[index];
		}
		
		return type;
	}

	@Override
	public void setValue(Object obj) {
		// The superclass copy runs first; the section-specific conversion below only applies when
		// obj is a SectionData.
		super.setValue(obj);
		if (obj != null && obj instanceof SectionData) {
			SectionData s = (SectionData) obj;
			// A new FloorStyle is built on every call, even when s.style is null, in which case
			// FloorStyle.setValue leaves its fields at their defaults.
			this.style = new FloorStyle();
			this.style.setValue(s.style);
			
			if (s.subMDatas != null) {
				// The list is replaced, not appended to, so calling setValue again discards groups
				// built earlier.
				this.subMDatas = new ArrayList();
				DataPage page = null;
				FloorDataGroup group = null;
				String subFloorType = "";
				for (int i  = 0; i < s.subMDatas.size(); i++) {
					page = (DataPage)s.subMDatas.get(i);
					group = new FloorDataGroup();
					subFloorType = getSubFloorType(i);
					// commentType must be set before group.setValue, because FloorDataGroup
					// resolves its item class from commentType while parsing the page.
					group.commentType = subFloorType;
					group.setValue(page);
					this.subMDatas.add(group);
				}
			}
		}
	}
}
