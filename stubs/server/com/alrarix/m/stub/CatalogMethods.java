package com.alrarix.m.stub;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the shop backend's catalogue service: category pages from catalog.json.
 */
class CatalogMethods {
	static void register(ShopServer server) {
		ShopState s = server.state;
		server.on("categoryPage.findCategoryPages", ShopServer.NONE, c -> {
			long parent = c.getLong("pId");
			JSONArray all = s.data.getJSONArray("categories");
			JSONArray list = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				JSONObject cat = all.getJSONObject(i);
				if (cat.getLong("pid") == parent) {
					list.put(new JSONObject(cat.toString()).put("iconUrl", "http://" + c.host + "/img/cat" + cat.getLong("id") + ".png"));
				}
			}
			return new JSONObject().put("value", list);
		});
	}
}
