/*
 * Receives the flag map loaded by NoticeCountManager.init and writes its "welfare" and "coupon"
 * entries into the owning manager through its setters.
 */
package com.alrarix.m.app.biz;

import com.frame.StringUtil;
import com.alrarix.m.app.utils.SimpleCallback;

import java.util.HashMap;

class NoticeCountCallback extends SimpleCallback {

    final NoticeCountManager owner;

    NoticeCountCallback(NoticeCountManager manager) {
        owner = manager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object data) {
        // The result is cast unchecked to a String-to-Integer map, so data of any other type fails
        // here with ClassCastException.
        applyCounts((HashMap<String, Integer>)data);
    }

    public void applyCounts(HashMap<String, Integer> data) {
        owner.setWelfareCount(StringUtil.toInt(data.get("welfare")));
        owner.setCouponCount(StringUtil.toInt(data.get("coupon")));
    }

}
