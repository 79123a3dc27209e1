/*
 * Starts ordering the chosen collocation set once login succeeds. Every item flagged selected or
 * mix-discount master becomes an itemId entry. With at least two entries, the list goes as a JSON
 * string under "mixproduct" to the "order" route, together with a back identifier.
 */
package com.alrarix.m.app.modules.product;

import android.text.TextUtils;

import com.frame.StringUtil;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.entity.SaleGoodsItem;
import com.alrarix.m.app.navigation.Navigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

class CollocationOrderAction implements LoginCallback {
    final ProductCollocationFragment fragment;

    CollocationOrderAction(ProductCollocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginResult(boolean loggedIn) {
        if (loggedIn) {
            List<Map<String, String>> items = new ArrayList<Map<String, String>>();
            for (SaleGoodsItem item : (List<SaleGoodsItem>) fragment.products) {
                // Unlike the add-to-cart action, the master is sent only as an ordinary entry,
                // with no separate master id.
                if (item.isSelected || item.isMixDiscountMasterItem) {
                    Map<String, String> itemMap = new HashMap<String, String>();
                    itemMap.put("itemId", "" + item.itemId);
                    items.add(itemMap);
                }
            }

            if (items.size() >= 2) {
                try {
                    // Each map becomes a JSON object, e.g. [{"itemId":"10"},{"itemId":"20"}]; any
                    // throwable here or during navigation is only logged, and no page opens.
                    JSONArray itemArray = new JSONArray(items);
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("mixproduct", itemArray.toString());
                    // The fragment's own backIdentifier wins when non-empty; otherwise its
                    // identifier is used, with null turned into an empty string.
                    if (!TextUtils.isEmpty(fragment.backIdentifier))
                        params.put("backidentifier", fragment.backIdentifier);
                    else
                        params.put("backidentifier", StringUtil.nullToEmpty(fragment.getIdentifier()));
                    Navigator.getInstance().openWithParams(fragment.getActivity(), "order", params);
                } catch (Throwable e) {
                    DebugLog.logException(e);
                }
            }
        }
    }
}
