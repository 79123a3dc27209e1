/*
 * Holds feature-switch settings read from an XML document into a map keyed by item identifier.
 * init must be called once with a non-null Application. It creates the map and walks the parser
 * from HybridModuleManager, turning each item element into an InvitationInfo holding its enable
 * value, description and the attribute maps of its subInfo elements. The getters look items up by
 * identifier and fall back to 0, null or an empty string when an item or key is absent. They must
 * not run before init succeeds, because the map is created only there.
 */
package com.alrarix.m.app.biz;

import android.app.Application;
import android.text.TextUtils;

import com.frame.StringUtil;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.modules.splash.HybridModuleManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *
 * 功能开关配置
 *
 */
public class ConfigManager
{
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static ConfigManager sInstance = null;

    private static String TAG_ROOT = "functionswitchconfig";
    private static String TAG_ITEM = "item";
    private static String ATTR_IDENTIFIER = "identifier";
    private static String ATTR_ENABLE = "enable";
    private static String ATTR_DESCRIPTION = "description";
    private static String TAG_SUB_INFO = "subInfo";
    private static String ATTR_KEY = "key";
    private static String ATTR_VALUE = "value";
    /**
     * Key under which parseAttributes nests the attribute map of the element read after the
     * current one.
     */
    private static String KEY_CHILDREN = "children";

    private Application application;
    /**
     * Maps identifier to InvitationInfo; it is null until init succeeds.
     */
    private Map mItems;

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from creating two managers.
     */
    public static ConfigManager getInstance() {
        if (null != sInstance)
            return sInstance;

        synchronized (ConfigManager.class) {
            if (null != sInstance)
                return sInstance;

            sInstance = createInstance();
            return sInstance;
        }
    }

    private static ConfigManager createInstance() {
        ConfigManager manager = new ConfigManager();

        return manager;
    }

    /**
     * Reads every attribute of the current element into a map, dropping values that are empty
     * after unescape. It then advances one event, and unless that event is an end tag or the end
     * of the document, it recurses so the next element's attributes are nested under children.
     * Example: a self-closing subInfo with key a and value b yields {key=a, value=b}, because
     * next() reaches its end tag at once.
     */
    private static HashMap parseAttributes(XmlPullParser parser) {
        int attributeNums = parser.getAttributeCount();
        HashMap dict = new HashMap();
        for (int i = 0; i < attributeNums; i++) {
            String key = parser.getAttributeName(i);
            String value = unescape(parser.getAttributeValue(null, key));
            if (!TextUtils.isEmpty(value)) {
                dict.put(key, value);
            }
        }
        // If next() throws, the attributes read so far are returned without recursing.
        int tag = -1;
        try {
            tag = parser.next();
        } catch (Throwable e) {
            DebugLog.logException(e);
            return dict;
        }
        if (tag != XmlPullParser.END_TAG && tag != XmlPullParser.END_DOCUMENT) {
            HashMap children = parseAttributes(parser);
            // Empty nested maps are not stored, so children appears only when the following
            // element had non-empty attributes.
            if (children.size() > 0) {
                dict.put(KEY_CHILDREN, children);
            }
        }
        return dict;
    }

    /**
     * Walks the document event by event, keeping the identifier, description, enable value and
     * subInfo of the item being read in locals. An InvitationInfo is stored when the item's end
     * tag arrives.
     */
    private void parseItems(XmlPullParser parser) {
        if (null == parser) {
            DebugLog.logError("没有找到能力配置文件");
            return;
        }

        String identifer = null;
        String description = null;
        int enable = 0;
        List subInfo = null;

        // Starting at -1 matches no branch, so the first pass only calls next(), and real events
        // are handled from the second pass on.
        int tag = -1;
        // An exception from next() is caught inside the loop and ends the walk, since the parser
        // cannot move past that spot.
        while (tag != XmlPullParser.END_DOCUMENT) {
            try {
                if (tag == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    if (tagName.equals(TAG_ITEM)) {
                        identifer = parser.getAttributeValue(null, ATTR_IDENTIFIER);
                        description = parser.getAttributeValue(null, ATTR_DESCRIPTION);

                        // Unparsable enable text leaves enable at its previous value, which is 0
                        // at the start and after each item reset.
                        String enableValue = parser.getAttributeValue(null, ATTR_ENABLE);
                        if (null != enableValue) {
                            try {
                                enable = Integer.parseInt(enableValue);
                            } catch (NumberFormatException nfe) {
                                nfe.printStackTrace();
                            }
                        } else {
                            enable = 0;
                        }
                    } else if (tagName.equals(TAG_SUB_INFO)) {
                        // subInfo is cleared only at an item end tag, so subInfo elements met
                        // before an item starts are attached to the next item stored.
                        if (null == subInfo) {
                            subInfo = new ArrayList();
                        }

                        // parseAttributes moves the parser forward, and the event it stops on is
                        // passed over by the next() at the bottom of the loop rather than examined
                        // here.
                        HashMap ret = parseAttributes(parser);
                        if (ret.size() > 0) {
                            subInfo.add(ret);
                        }
                    }
                } else if (tag == XmlPullParser.END_TAG) {
                    String tagName = parser.getName();
                    if (tagName.equals(TAG_ITEM)) {
                        // Item结束, 存
                        if (null != identifer && identifer.length() > 0) {
                            InvitationInfo info = new InvitationInfo(this, identifer, enable, subInfo, description);
                            mItems.put(identifer, info);
                        }

                        //清空
                        identifer = null;
                        description = null;
                        enable = 0;
                        subInfo = null;
                    }
                }

                // A failure here also ends the walk, and the items stored so far stay in mItems.
                tag = parser.next();
            } catch (XmlPullParserException xppe) {
                xppe.printStackTrace();
                break;
            } catch (IOException ioe) {
                ioe.printStackTrace();
                break;
            }
        }
    }

    private void loadConfig() {
        // A null parser is logged in parseItems and nothing is stored, leaving the map empty.
        XmlPullParser parser = HybridModuleManager.getInstance().getFunctionSwitchParser();
        parseItems(parser);
    }

    /**
     * Reverses backslash escapes in attribute values; null or empty input becomes
     * StringUtil.nullToEmpty(null). The replacements run in order, so two backslashes followed by
     * n first collapse to one backslash plus n, which the next step turns into a newline.
     */
    private static String unescape(String src) {
        if (TextUtils.isEmpty(src)) return StringUtil.nullToEmpty((String) null);

        return src.replace("\\\"", "\"")
                .replace("\\\\", "\\")
                .replace("\\f", "\f")
                .replace("\\n", "\n")
                .replace("\\r", "\r")
                .replace("\\t", "\t");
    }

    /**
     * Returns null for an identifier that was never stored.
     */
    public final InvitationInfo getItem(String identifer) {
        return (InvitationInfo) mItems.get(identifer);
    }

    public final int getEnable(String identifer) {
        InvitationInfo item = getItem(identifer);
        // A missing item reads as 0, the same as an item with enable 0.
        return (null != item) ? item.getEnable() : 0;
    }

    public final List getSubInfo(String identifer) {
        InvitationInfo item = getItem(identifer);
        // Returns null both for a missing item and for an item that had no subInfo elements.
        return (null != item) ? item.getSubInfo() : null;
    }

    public final String getSubInfoValue(String identifer, String key) {
        if (TextUtils.isEmpty(key)) return StringUtil.nullToEmpty((String) null);

        List subInfo = getSubInfo(identifer);
        if (null == subInfo) {
            return StringUtil.nullToEmpty((String) null);
        }

        // Searches the subInfo maps in document order and returns the first String under key. A
        // children entry holds a map, fails the String check and is skipped.
        for (Iterator iter = subInfo.iterator(); iter.hasNext();) {
            Map dict = (Map) iter.next();
            Object value = dict.get(key);
            if (null != value && (value instanceof String)) {
                return (String) value;
            }
        }

        return StringUtil.nullToEmpty((String) null);
    }

    private ConfigManager() {
    }

    /**
     * Logs and returns false when called a second time or with null, so the config loads at most
     * once. A true result means the map was created and a parse was attempted.
     */
    public boolean init(Application application) {
        if (null != this.application || application == null) {
            DebugLog.logError("CapabilityCenter didLauch 方法 务必在Application onCreate方法中调用，调用一次后失效！！！");
            return false;
        }
        this.application = application;
        // The map must exist before loadConfig, because parseItems puts into it.
        mItems = new HashMap();

        loadConfig();
        return true;
    }

}
