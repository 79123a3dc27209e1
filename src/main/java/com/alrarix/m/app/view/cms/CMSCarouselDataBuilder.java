/*
 * Turns a carousel floor into cell models: one CMSBannerGroup with a banner entry per swiper item
 * of the first data group, then the floor's bottom section. The banner group and the bottom
 * section share one group id, taken from the first group's hash code. buildOrEmpty wraps
 * buildCarousel so that any throwable while building, such as a failed cast on unexpected data, is
 * printed and turned into an empty list.
 */
package com.alrarix.m.app.view.cms;

import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.m.app.entity.CmsItem;
import com.alrarix.m.app.entity.Floor;
import com.alrarix.m.app.entity.FloorDataGroup;
import com.alrarix.m.app.entity.SwiperItem;

import java.util.ArrayList;
import java.util.List;

public class CMSCarouselDataBuilder {

	public static List buildOrEmpty(Floor floor) {
		List placeHolder;
		try {
		 placeHolder = buildCarousel(floor);
		} catch (Throwable e) {
			e.printStackTrace();
			placeHolder = new ArrayList();
		}
		return placeHolder;
	}

	public static List buildCarousel(Floor floor) {
		List carousel = new ArrayList();

		if (floor.subMDatas == null || floor.subMDatas.size() == 0)
			return carousel;

		FloorDataGroup group = (FloorDataGroup) floor.subMDatas.get(0);
		// The same id is passed to the bottom section below, so both parts belong to one group.
		int carouselGroupID = group.hashCode();

		// first item is carousel..
		CMSBannerGroup carouselItem = new CMSBannerGroup();
		carouselItem.applyStyle(floor.style);
		carouselItem.banners = new ArrayList();
		carouselItem.groupId2 = 5000;
		carouselItem.groupId = carouselGroupID;
		if (group != null && group.datas != null && group.datas.size() > 0) {
			for (CmsItem item : (List<CmsItem>) group.datas) {
				SwiperItem swiperItem = (SwiperItem) item;
				CMSBannerEntry entry = new CMSBannerEntry();
				entry.mCmsEvent = swiperItem.getEvent(0);
				entry.imgUrl = swiperItem.imgUrl;
				carouselItem.banners.add(entry);
			}
		}

		// 计算 轮播图组件的宽高
		if (group.datas.size() > 0 && group.datas.get(0) instanceof SwiperItem) {
			SwiperItem swiperItem = (SwiperItem) group.datas.get(0);
			// Height follows the first image's aspect ratio at full screen width. A 750x300 image
			// on a 1080-pixel screen gives 1080 * 300 / 750 = 432. The product is taken before the
			// division and the result is truncated to int. A zero width or height leaves maxCount
			// unset.
			if (swiperItem.imageWidth != 0 && swiperItem.imageHeight != 0)
				carouselItem.maxCount = (int) (DisplayUtil.getScreenWidth()
						* swiperItem.imageHeight / swiperItem.imageWidth);
		}

		carousel.add(carouselItem);

		// Add bottom section
		carousel.addAll(CMSSectionHeaders.buildBottomSection(floor,
				carouselGroupID));
		return carousel;
	}

}
