/*
 * Splits a list of medias into grid lines for MediaItem views. Layouts come from
 * res/xml/grid_image_settings, parsed once into settings on first use, where each item key maps to
 * a list of per-line media counts. factoryMediaItems picks that list by media count, then builds
 * one MediaItemEntity per line with a cell width shared across the line and a height scaled from
 * its shortest image.
 */
package com.alrarix.m.app.view.common;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.view.View;

import com.alrarix.m.R;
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

public class MediaItemUtil {

    private static MediaItemUtil util = null;

    /**
     * Created on first call; settings are then cached for the life of this instance.
     */
    public static MediaItemUtil getInstance() {
        if(util == null) {
            util = new MediaItemUtil();
        }
        return util;
    }

    private Map<Integer, List<Integer>> settings;

    public List<MediaItemEntity> factoryMediaItems(Context context, List<MediaInfo> medias, OnMediaItemClickListener listener) {
        if (settings == null) {
            parseGridSettings(context);
        }

        // The key is the media count capped at the number of configured entries; with keys 1 to 4,
        // six medias use key 4 and two use key 2. Only as many medias as the chosen lines add up
        // to are shown.
        int MAIN_ROW = medias.size() > settings.values().size() ? settings.values().size() : medias.size();

        List<Integer> layouts = settings.get(MAIN_ROW);

        int index = 0;
        List<MediaItemEntity> items = new ArrayList<MediaItemEntity>();

        float mainScreenWidth = DisplayUtil.getScreenWidth();
        float padding = context.getResources().getDimension(R.dimen.page_edg_mar);
        float smallPadding = context.getResources().getDimension(R.dimen.small_padding);

        Iterator iterator = layouts.iterator();
        while (iterator.hasNext()) {
            int n = (Integer) iterator.next();

            float minImageHeight = 0;
            float imageWidth = 0;
            // Cell width splits the screen minus both page margins and n-1 gaps: screen 1080,
            // margin 30, gap 10, n 3 gives (1080-60-20)/3, about 333.3.
            float width = (mainScreenWidth - 2 * padding - (n - 1) * smallPadding) / n;
            List<MediaInfo> mediasOfLine = new ArrayList<MediaInfo>();
            for (int i = index; i < index + n; i++) {
                MediaInfo mediaInfo = medias.get(i);
                // A missing dimension counts as the cell width, and the image with the smallest
                // height sets the line's aspect.
                float h = mediaInfo.height == 0 ? width : mediaInfo.height;
                float w = mediaInfo.width == 0 ? width : mediaInfo.width;
                if (minImageHeight == 0 || minImageHeight > h) {
                    minImageHeight = h;
                    imageWidth = w;
                }

                mediasOfLine.add(mediaInfo);
            }

            // Scales the shortest image to cell width: a 600 by 400 image at width 333.3 gives
            // height about 222.2.
            float height = minImageHeight * (width / imageWidth);

            MediaItemEntity item = new MediaItemEntity();
            item.lineVisible = View.INVISIBLE;
            item.itemViewClass = MediaItem.class;
            item.imageHeight = (int) height;
            item.imageWidth = (int) width;
            item.medias = mediasOfLine;
            // The identifier is the index of the line's first media.
            item.identifier = String.valueOf(index);

            items.add(item);
            item.onClickListener = listener;
            item.lineVisible = View.GONE;

            index += n;
        }

        return items;
    }

    // try to read settings from xml
    private void parseGridSettings(Context context) {
        XmlResourceParser parser = null;

        // Looks in the package of the context's class first, then the app package; if neither has
        // the resource, settings stay null.
        int id = context.getResources().getIdentifier("grid_image_settings", "xml", context.getClass().getPackage().getName());
        if (id == 0) {
            id = context.getResources().getIdentifier("grid_image_settings", "xml", context.getPackageName());
            if (id == 0) {
                LOG.e("Navigator", "res/xml/grid_image_settings.xml is missing!");
                return;
            }
        }

        if (parser == null) {
            parser = context.getResources().getXml(id);
        }

        parse(parser);
    }

    /**
     * Each item start opens a new list keyed by its key attribute, each line adds its text as an
     * int, and item end stores the list. A parse or I/O error stops reading but keeps the entries
     * stored so far.
     */
    private void parse(XmlPullParser xml) {

        int eventType = -1;
        settings = new HashMap<Integer, List<Integer>>();
        List<Integer> value = null;
        Integer key = null;
        while (eventType != XmlResourceParser.END_DOCUMENT) {
            try {
                if (eventType == XmlResourceParser.START_TAG) {
                    String strNode = xml.getName();
                    Log.d("node start", strNode);
                    if (strNode.equals("item")) {
                        value = new ArrayList<Integer>();
                        key = Integer.parseInt(xml.getAttributeValue(null, "key"));
                    } else if (strNode.equals("line")) {
                        value.add(Integer.parseInt(xml.nextText()));
                    }

                } else if (eventType == XmlResourceParser.END_TAG) {
                    String strNode = xml.getName();
                    Log.d("node end", strNode);
                    if (strNode.equals("item")) {
                        settings.put(key, value);
                    }
                }
                eventType = xml.next();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                break;
            } catch (IOException e) {
                e.printStackTrace();
                break;
            }

        }
    }
}
