/*
 * Splits a list of MediaInfo items into grid rows. A lazily created singleton reads
 * res/xml/grid_image_settings.xml once into a map from an item count to a list of per-row cell
 * counts. buildLayout picks the entry for the list size and walks its rows in order. For each row
 * it builds one MediaGridEntity, with the screen width shared evenly between cells and a height
 * scaled from the row's shortest image.
 */
package com.alrarix.m.app.view.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.alrarix.app.R;
import com.alrarix.m.app.entity.MediaInfo;
import com.alrarix.common.log2.DisplayUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.cordova.LOG;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ImageGridLayoutHelper {
	private static ImageGridLayoutHelper instance = null;
	
	/**
	 * Maps an Integer key to a List of Integer row sizes; it stays null until the first
	 * buildLayout call loads it.
	 */
	private Map layoutMap;

	public static ImageGridLayoutHelper getInstance(){
		if (instance == null) {
			instance = new ImageGridLayoutHelper();
		}
		return instance;
	}
	
	private void loadSettings(Context context) {
		// Looks up the resource in the package of the context's own class first.
		int id = context.getResources().getIdentifier("grid_image_settings", "xml", context.getClass().getPackage().getName());
		
        if (id == 0) {
            // Fall back to the application package name
            id = context.getResources().getIdentifier("grid_image_settings", "xml", context.getPackageName());

            if (id == 0) {
                LOG.e("Navigator", "res/xml/grid_image_settings.xml is missing!");
                return;
            }
        }
        
        Resources resources = context.getResources();
        XmlResourceParser xml = null;
        if (id != 0) {
            xml = resources.getXml(id);
        }
        
        parseSettings(xml);
	}
	
	private void parseSettings(XmlPullParser xml) {
		Integer itemName = null; 
		List layoutList = null;
        int eventType = -1;
        try {
        	
        	layoutMap = new HashMap();
        	
            // eventType starts at -1, so the first pass only advances with next(). Each item tag
            // opens a new row list, each line tag's text adds one row size, and each closing item
            // tag stores the list under its key.
            while (eventType != XmlResourceParser.END_DOCUMENT) {
                if (eventType == XmlResourceParser.START_TAG) {
                    String strNode = xml.getName();
                    Log.d("node start", strNode);
                    if (strNode.equals("item")) {
                        layoutList = new ArrayList();
                        itemName = Integer.parseInt(xml.getAttributeValue(null, "key"));
                    }
                    else if (strNode.equals("line")) {
                        layoutList.add(Integer.parseInt(xml.nextText()));
                    }
                }else if(eventType == XmlResourceParser.END_TAG){
                	 String strNode = xml.getName();
                     Log.d("node end", strNode);
                     if (strNode.equals("item")) {
                    	 layoutMap.put(itemName, layoutList);
                     }
                }
                eventType = xml.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
	}
	
	public List buildLayout(Context context, List list, OnMediaItemClickListener l) {
		
		if(layoutMap == null) {
			
			loadSettings(context);
		}
		
		// The key is the smaller of the list size and the number of entries, so 12 items with 9
		// entries use the layout keyed 9. The row sizes in that entry must add up to no more than
		// the list size, or list.get fails.
		int mapIndex = list.size() > layoutMap.values().size() ? layoutMap.values().size() : list.size(); 
		List listGroup = ((List)layoutMap.get(mapIndex));
		int i = 0;
		List mediaList = new ArrayList();
		
		float screenWidth = DisplayUtil.getScreenWidth();
		float margin = context.getResources().getDimension(R.dimen.page_edg_mar);
		float padding = context.getResources().getDimension(R.dimen.small_padding);
		float img_w = 0;
		float img_h = 0;
		
		for (Iterator iterator = listGroup.iterator(); iterator.hasNext();) {
			Integer count = (Integer) iterator.next();
			
			// The screen width, minus both page margins and the gaps between cells, is split
			// evenly: 1080 wide, margin 30, padding 10 and 3 cells give (1080 - 60 - 20) / 3 =
			// 333.3.
			float width = (screenWidth - margin * 2 - padding * (count - 1)) / count;
			List sub_list = new ArrayList();
			MediaGridEntity et;
			float max_w = 0;
			float max_h = 0;
			for (int j = i; j < i + count; j++) {
				MediaInfo data = (MediaInfo)(list.get(j));
				
				// A zero dimension falls back to the cell width, so an image with no size counts
				// as a square cell.
				img_h = (data.height == 0) ? width : data.height;
				img_w = (data.width == 0) ? width : data.width;
				
				// keep the size of the lowest item in the row
				if(max_h == 0) {
					max_h = img_h;
					max_w = img_w;
				} else {
					if(max_h > img_h) {
						max_w = img_w;
						max_h = img_h;
					}
				}
			
				sub_list.add(data);
			}

			et = new MediaGridEntity();
			et.sortIndex = 4;
			et.itemClass = MediaItem.class;

			// Scales the shortest image to the cell width: for a 300 by 200 image and width 333.3
			// the ratio is 1.11, so the row is 222 high.
			float ratio = width / max_w;

			et.itemHeight = (int)( ratio * max_h);
			et.itemWidth = (int)width;
			et.items = sub_list;
			et.itemName = String.valueOf(i);
			
			mediaList.add(et);
			et.listener = l;
			et.sortIndex = 8;
			i += count;
		}
		
		return mediaList;
	}
}
