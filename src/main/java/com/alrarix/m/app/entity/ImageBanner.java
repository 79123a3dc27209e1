/*
 * Image banner item whose width and height, given as strings in its JSON, are parsed into float
 * dimensions.
 */
package com.alrarix.m.app.entity;

import android.text.TextUtils;

import org.json.JSONObject;

public class ImageBanner extends CmsItem {
	public String imgUrl;
	public String link;
	public String width;
	public String height;
	public float imageWidth;
	public float imageHeight;

	public ImageBanner(){ super();}

	@Override
	public void fillSpecialContent(JSONObject jsonObject) {
		super.fillSpecialContent(jsonObject);

		if(!TextUtils.isEmpty(width)) {
			try {
				imageWidth = Float.parseFloat(width);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}

		if(!TextUtils.isEmpty(height)) {
			try {
				imageHeight = Float.parseFloat(height);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}


		// If either dimension is missing, unparsable or not positive, both fall back to 640 by
		// 280; e.g. width "750" with no height gives 640 x 280, not 750 x 280.
		if(imageHeight <= 0 || imageWidth <= 0) {
			imageWidth = 640;
			imageHeight = 280;
		}
	}
}
