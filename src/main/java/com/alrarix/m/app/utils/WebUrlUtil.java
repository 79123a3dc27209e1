/*
 * Builds and compares image and page URLs. urlString appends an image-processing suffix carrying
 * width, height and a crop flag to URLs on the app's image host, and it first places a relative
 * path under the configured image host. The size-type overload maps the WEB_IMAGE_SIZE_* constants
 * to pixel sizes before calling it. isAppURL decides which absolute URLs get the suffix by looking
 * for the image host's domain. isEqualToURLNoFragment compares two URLs part by part while
 * ignoring the fragment and the order of repeated query values.
 */
package com.alrarix.m.app.utils;

import android.net.Uri;

import com.alrarix.m.app.base.AppConfig;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WebUrlUtil {
    
    
    /*picture size needed*/
    public static final int WEB_IMAGE_SIZE_ORIGINAL = 0;
    /**
     * These are the size types for urlString(String, int): product thumbnail 240, product large
     * 960, avatar thumbnail 90 and avatar large 240, all square. WEB_IMAGE_SIZE_ORIGINAL adds no
     * suffix.
     */
    public static final int WEB_IMAGE_SIZE_PRODUCT_THUMBNAIL = 1;
    public static final int WEB_IMAGE_SIZE_PRODUCT_LARGER = 2;
    public static final int WEB_IMAGE_SIZE_Avatar_THUMBNAIL = 3;
    public static final int WEB_IMAGE_SIZE_Avatar_LARGER = 4;
    
    
    /**
     * judge if the url from image server
     * @param urlString
     * @return
     */
    public static boolean isAppURL(String urlString) {
        String host = "http://img0.shop.example";
        // Splitting the fixed host on dots and rejoining its second and third parts yields the
        // bare domain, without scheme and subdomain.
        String[] hosts = host.split("\\.");
        String version = "null";
        if (hosts.length > 2) {
            version = String.format("%s.%s", hosts[1], hosts[2]);
        }
        boolean isAppURL = urlString.startsWith("http") || urlString.startsWith("https");

        if (isAppURL) {
            // The domain must appear after position 0, which holds wherever it occurs in a URL
            // that starts with "http".
            int index = urlString.indexOf(version);
            if (index > 0) {
                isAppURL = true;
            } else {
                isAppURL = false;
            }
        } else {
            isAppURL = false;
        }
        return isAppURL;
    }

    /**
     * append width and height to URL
     * 
     * @param urlString
     *            url string
     * @param width
     *            target width
     * @param height
     *            target height
     * @param cut_eq_exact
     *            if cut image or not
     * @return
     */
    public static String urlString(String urlString, int width, int height, Boolean cut_eq_exact) {
        String resultUrl = urlString;
        if (StringUtils.isEmpty(resultUrl)) {
            resultUrl = null;
        } else if (isAppURL(urlString)) {
            if (urlString.contains("@") && width > 0 && height > 0) {
                String[] arr = urlString.split("@");
                resultUrl = arr[0];
            }
            if (width > 0 && height > 0)
                resultUrl += getPicUrlSuffix(width, height, cut_eq_exact);
        } else if (!resultUrl.startsWith("http")
                && !resultUrl.startsWith("https")) {
            // A relative path ("a/b.png" or "/a/b.png") is put under the image host of the IMG_HOST
            // setting; other absolute URLs come back unchanged.
            urlString = AppConfig.getImageUrl() + (urlString.startsWith("/") ? "" : "/") + urlString;
            // A zero or negative size leaves the resolved relative URL without a suffix.
            if (width > 0 && height > 0)
                resultUrl = urlString + getPicUrlSuffix(width, height, cut_eq_exact);
            else
                resultUrl = urlString;
        }
        // Empty input yields null.
        return resultUrl;
    }

    private static String formatUrl(String url, int width, int height, Boolean cut_eq_exact) {
    	if (!url.contains("?")) {
			if (width > 0 && height > 0) {
				return url + getPicUrlSuffix(width, height, cut_eq_exact);
			}
			else {
				return url;
			}
	    }
	    else {
	    	String[] urls = url.split("/?");
	    	if (width > 0 && height > 0) {
				return urls[0] + getPicUrlSuffix(width, height, cut_eq_exact) + "?" + urls[1];
			}
			else {
				return url + "?" + urls[1];
			}
	    }
    }
    
    /**
     * 图片的URL append字段
     * @param width
     * @param height
     * @param cut_eq_exact
     * @return
     */
    private static String getPicUrlSuffix(int width, int height, Boolean cut_eq_exact) {
    	// Only width, height and the crop flag vary; for example, 60, 60 and true give
    	// "@60w_60h_1c_1e_1l.jpeg".
    	int inlet_eq_exact = 1;
    	String format = "jpeg";
    	int q_eq = 1;
    	StringBuilder stringBuilder = new StringBuilder("@");
    	stringBuilder.append(width).append("w_");
    	stringBuilder.append(height).append("h_");
    	stringBuilder.append(cut_eq_exact ? "1" : "0").append("c_");
    	stringBuilder.append(inlet_eq_exact).append("e_");
    	stringBuilder.append(q_eq).append("l");
    	stringBuilder.append(".").append(format);
    	return stringBuilder.toString();
    }

    /**
     * get target web image url.
     * 
     * @param urlString
     *            url string
     * @param webSize
     *            size type, one of WEB_IMAGE_SIZE_*
     * @return
     */
    public static String urlString(String urlString, int webSize) {
        if (StringUtils.isEmpty((urlString))) {
            return null;
        }
        int target_width = 0;
        int target_height = 0;
        switch (webSize) {
        case WEB_IMAGE_SIZE_PRODUCT_THUMBNAIL:
            target_width = 240;
            target_height = 240;
            break;
        case WEB_IMAGE_SIZE_PRODUCT_LARGER:
            target_width = 960;
            target_height = 960;
            break;
        case WEB_IMAGE_SIZE_Avatar_THUMBNAIL:
            target_width = 90;
            target_height = 90;
            break;
        case WEB_IMAGE_SIZE_Avatar_LARGER:
            target_width = 240;
            target_height = 240;
            break;
        default:
        }
        // An unknown size type leaves 0×0, so urlString adds no suffix; cropping is requested for
        // every size type.
        return urlString(urlString, target_width, target_height, Boolean.valueOf(true));
    }
    
    
    /**
     * 判断两个url是否相同 不比较fragment
     * @param new_url
     * @param old_url
     * @return
     */
    public static boolean isEqualToURLNoFragment(String new_url,String old_url){
    	// The result starts as false, so every early return means "not equal"; only passing all
    	// the checks sets it to true.
    	boolean result = false;
    	
    	Uri new_uri = Uri.parse(new_url);
    	Uri old_uri = Uri.parse(old_url);
    	
    	// Scheme, host and path are compared ignoring case, and the port exactly, where getPort
    	// gives -1 for a URL with no explicit port.
    	if(!new_uri.getScheme().equalsIgnoreCase(old_uri.getScheme())){
    		return result;
    	}
    	
    	if(!new_uri.getHost().equalsIgnoreCase(old_uri.getHost())){
    		return result;
    	}
    	
    	if(!new_uri.getPath().equalsIgnoreCase(old_uri.getPath())){
    		return result;
    	}
    	
    	if(new_uri.getPort() != old_uri.getPort()){
    		return result;
    	}
    	
    	Set<String> new_param = new_uri.getQueryParameterNames();
    	Set<String> old_param = old_uri.getQueryParameterNames();
    	
    	if(new_param != null || old_param != null){
    		if((new_param != null && old_param == null) || (new_param == null && old_param != null)){
    			return result;
    		}
    	
    		// Both URLs must have exactly the same set of parameter names before any values are
    		// checked.
    		if(!new_param.equals(old_param)){
    			return result;
    		}
    		
    	 Iterator<String> it = new_param.iterator();
    	 
    	 while(it.hasNext()){
    		 String key = it.next();
    		 try{
    			 List<String> old_values = new ArrayList<String>(old_uri.getQueryParameters(key));
        		 List<String> new_values = new ArrayList<String>(new_uri.getQueryParameters(key));
        		 
        		 // Sorting makes repeated values independent of their order, so "a=2&a=1" equals
        		 // "a=1&a=2", while "a=1" differs from "a=1&a=1".
        		 Collections.sort(old_values);
        		 Collections.sort(new_values);
        		 
        		 if(!old_values.equals(new_values)){
        			 return result;
        		 }
    		 }catch(Throwable e){
    			 // Any failure while reading the values counts as not equal.
    			 return result; 
    		 }
    	 }
    	}
    	
    	result = true;
    	return result;
    }
}
