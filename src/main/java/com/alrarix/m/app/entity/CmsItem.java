/*
 * Base for CMS entries. _fillSpecialContent reads the common part of an item's JSON: type, action
 * list, link and ids. fillSpecialContent is an empty hook that subclasses override to derive their
 * own values. getEvent reads the filled fields to build a link, add-to-cart or coupon event. The
 * actions array is shared state that _fillSpecialContent fills and that containsAction,
 * getActionKey, hasActions and getEvent read.
 */
package com.alrarix.m.app.entity;

import android.text.TextUtils;
import android.util.Log;

import com.frame.StringUtil;
import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.view.cms.AddToCartClickEvent;
import com.alrarix.m.app.view.cms.CMSClickEvent;
import com.alrarix.m.app.view.cms.CMSCouponEvent;
import com.alrarix.m.app.view.cms.CMSLinkEvent;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CmsItem extends FieldCopyEntity {

    /**
     * Layout type names; CmsItemClassResolver maps each of these except appGuess to an entity
     * class.
     */
    public static final String TYPE_APP_BANNER = "appSwiper";
    public static final String TYPE_APP_BUYING_LIST = "appBuyinglist";
    public static final String TYPE_APP_HLIST_PRODUCTS = "hListProducts";
    public static final String TYPE_APP_CHOOSE = "appChoose";
    public static final String TYPE_APP_FASTBUY = "appFastbuy";
    public static final String TYPE_APP_SPIKE = "appSpike;";
    public static final String TYPE_APP_IMAGESLISTHEAD = "appImgListHead";
    public static final String TYPE_APP_IMAGESLISTCONTENT = "appImgListContent";
    public static final String TYPE_APP_TABS = "appTabs";
    public static final String TYPE_APP_TAB_ITEMS = "appTabItems";
    public static final String TYPE_APP_GUESS = "appGuess";
    public static final String TYPE_APP_L1R2 = "appL1R2";
    public static final String TYPE_APP_DAILY = "appDaily";

    public static final String TYPE_ITEM_ITEM = "ITEM";
    public static final String TYPE_ITEM_ANONYMOUS = "ANONYMOUS";

    /**
     * Default image size that SwiperItem and L1R2Item fall back to when either parsed dimension is
     * zero or negative.
     */
    public static final int IMG_WIDTH = 640;
    public static final int IMG_HEIGHT = 280;

    public static final String KEY_TYPE = "_type";

    public static final String TYPE_ITEM_HTML = "HTML";
    public static final String TYPE_ITEM_LINK = "LINK";
    public static final String TYPE_ITEM_IMG = "IMG";

    /**
     * JSON key whose value is a string that itself holds a JSON array of action keys.
     */
    public final static String KEY_ACTION = "_action";

    /**
     * Action keys getEvent recognises; any other key yields a null event.
     */
    public static final String TYPE_ACTION_LINK = "LINK";
    public static final String TYPE_ACTION_CART = "CART";
    public static final String TYPE_ACTION_BAG = "BAG";
    public static final String TYPE_ACTION_CARD = "CARD";


    /**
     * Filled by _fillSpecialContent; each stays 0 or null when its key is absent.
     */
    public long _itemId;
    public long _bagId;
    public long _cardId;
    public String _h5link;
    public String type;
    /**
     * Action keys in the order the JSON array lists them; null when _action is absent, blank or an
     * empty array.
     */
    public String[] actions;


    /**
     * Only keys present in the JSON are assigned, so absent keys leave earlier values untouched.
     */
    public final void _fillSpecialContent(JSONObject itemContent) {
        try {

            if (itemContent.has(KEY_TYPE)) {
                type = itemContent.getString(KEY_TYPE);
            }

            if (itemContent.has(KEY_ACTION)) {
                // The action list arrives as a string, so it is parsed a second time; a malformed
                // string throws JSONException to the outer catch, which also skips the link and id
                // steps below.
                String actionJson = itemContent.getString(KEY_ACTION);
                JSONArray jsonActions = null;
                if (!TextUtils.isEmpty(actionJson)) {
                    jsonActions = new JSONArray(actionJson);
                }

                if (jsonActions != null && jsonActions.length() > 0) {
                    actions = new String[jsonActions.length()];
                    for (int i = 0; i < jsonActions.length(); i++) {
                        actions[i] = jsonActions.getString(i);
                    }
                }
            }

            // h5link takes priority, and link is used only when h5link is absent, even if h5link
            // is blank.
            if (itemContent.has("h5link")) {
                _h5link = itemContent.getString("h5link");
            } else if (itemContent.has("link")) {
                _h5link = itemContent.getString("link");
            }

            if (itemContent.has("itemId")) {
                try {
                    // optLong yields 0 for a value it cannot convert instead of throwing, so a bad
                    // itemId becomes 0.
                    _itemId = itemContent.optLong("itemId");
                } catch (Throwable t) {
                    Log.e("CMS", "itemId[" + itemContent.get("itemId").toString() + "] not cannot be to long");
                }
            }

            if (itemContent.has("bagId")) {
                try {
                    _bagId = itemContent.optLong("bagId");
                } catch (Throwable t) {
                    Log.e("CMS", "bagId[" + itemContent.get("bagId").toString() + "] not cannot be to long");
                }
            }

            if (itemContent.has("cardId")) {
                try {
                    // Unlike the ids above, getLong throws on an unconvertible value; the catch
                    // logs it and leaves _cardId unchanged.
                    _cardId = itemContent.getLong("cardId");
                } catch (Throwable t) {
                    Log.e("CMS", "cardId[" + itemContent.get("cardId").toString() + "] not cannot be to long");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook for subclasses to derive extra fields; a subclass calling super here gets nothing
     * done.
     */
    public void fillSpecialContent(JSONObject itemContent) {

    }

    /**
     * Exact, case-sensitive match against each key; false when no actions were parsed.
     */
    public boolean containsAction(String actionKey) {
        if (actions != null) {
            for (int i = 0; i < actions.length; i++) {
                if (actions[i].equals(actionKey)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * An index outside 0..length-1, or having no actions at all, both give
     * StringUtil.nullToEmpty(null) instead of throwing.
     */
    public String getActionKey(int index) {
        if (actions == null) {
            return StringUtil.nullToEmpty(null);
        }

        if (index >= 0 && index < actions.length) {
            return actions[index];
        } else {
            return StringUtil.nullToEmpty(null);
        }
    }

    public boolean hasActions() {
        return actions != null && actions.length > 0;
    }

    /**
     * Example: actions ["CART","LINK"], _itemId 42 and no link give an add-to-cart event for 42
     * from getEvent(0), and from getEvent(1) a link built from the detail route with itemId "42".
     */
    public CMSClickEvent getEvent(int index) {
        CMSClickEvent event = null;

        String action = getActionKey(index);
        if (TYPE_ACTION_LINK.equals(action)) {
            CMSLinkEvent linkEvent = new CMSLinkEvent();
            event = linkEvent;
            // A positive item id with no explicit link routes to the detail page; otherwise the
            // stored link is used, possibly null.
            if(_itemId > 0 && TextUtils.isEmpty(_h5link)) {
                HashMap params = new HashMap();
                params.put("itemId", Long.toString(_itemId));
                linkEvent.linkURL = Navigator.getInstance().buildUrl("detail", params, null);
            } else {
                linkEvent.linkURL = _h5link;
            }
        } else if (TYPE_ACTION_CART.equals(action)) {
            AddToCartClickEvent cartEvent = new AddToCartClickEvent();
            event = cartEvent;
            cartEvent.itemId = _itemId;
        } else if (TYPE_ACTION_CARD.equals(action)) {
            // CARD and BAG share the coupon event, told apart by its type; the card id travels in
            // the event's bagId field.
            CMSCouponEvent couponEvent = new CMSCouponEvent();
            event = couponEvent;
            couponEvent.type = TYPE_ACTION_CARD;
            couponEvent.bagId = _cardId;
        } else if (TYPE_ACTION_BAG.equals(action)) {
            CMSCouponEvent couponEvent = new CMSCouponEvent();
            event = couponEvent;
            couponEvent.type = "GIFTBAG";
            couponEvent.bagId = _bagId;
        }

        return event;
    }
}
