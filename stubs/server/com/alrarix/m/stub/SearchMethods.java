package com.alrarix.m.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the shop backend's search service and the calls the search screens make besides:
 * hot words, suggestions while typing, item search (keyword against the catalogue's "items", with
 * category (three levels), brand, stock and price filters, sort and paging) and sale data of listed items.
 */
class SearchMethods {
	static void register(ShopServer server) {
		ShopState s = server.state;
		server.on("search.hotKeywords", ShopServer.NONE, c -> {
			JSONArray hot = s.data.getJSONArray("hotKeywords");
			JSONArray list = new JSONArray();
			for (int i = 0; i < hot.length() && i < c.getLong("size"); i++) {
				list.put(hot.getString(i));
			}
			return new JSONObject().put("value", list);
		});
		server.on("search.suggestKeywords", ShopServer.NONE, c -> {
			String typed = c.get("keywords").trim();
			List<JSONObject> found = match(s, typed);
			JSONObject result = new JSONObject().put("suggestKeywords", typed).put("totalCount", found.size());
			result.put("aggregation", new JSONObject().put("name", "bySecondCategory").put("type", "TERM")
					.put("buckets", buckets(s, found, "categoryId")));
			JSONArray related = new JSONArray();
			for (String phrase : phrases(s)) {
				if (!phrase.equalsIgnoreCase(typed) && has(phrase, typed) && related.length() < 10) {
					related.put(new JSONObject().put("keyword", phrase).put("count", match(s, phrase).size()));
				}
			}
			return result.put("relevanceList", related);
		});
		server.on("search.searchItem", ShopServer.NONE, c -> {
			JSONObject q = new JSONObject(c.get("itemSearchRequest"));
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject item : match(s, q.optString("q", ""))) {
				if (in(q, "categoryIds", category(s, item.getLong("categoryId")).getLong("pid"))
						&& in(q, "secondCategoryIds", item.getLong("categoryId")) && in(q, "thirdCategoryIds", item.optLong("thirdCategoryId"))
						&& in(q, "brandIds", item.getLong("brandId"))
						&& (!q.optBoolean("onlyShowHaveStock") || item.getInt("stock") > 0) && inPrice(q, item.getLong("price"))) {
					found.add(item);
				}
			}
			found.sort(order(q.optString("sort", "DEFAULT")));
			int from = q.optInt("from"), size = q.optInt("size", 10);
			JSONArray results = new JSONArray();
			for (int i = from; i < found.size() && i < from + size; i++) {
				results.put(detail(c, s, found.get(i)));
			}
			JSONArray aggregations = new JSONArray();
			aggregations.put(new JSONObject().put("name", "byBrand").put("type", "TERM").put("buckets", buckets(s, found, "brandId")));
			aggregations.put(new JSONObject().put("name", "bySecondCategory").put("type", "TERM").put("buckets", buckets(s, found, "categoryId")));
			return new JSONObject().put("totalHits", found.size()).put("results", results).put("aggregations", aggregations);
		});
		server.on("b2cmall.getProductHotDataList", ShopServer.NONE, c -> {
			JSONArray ids = new JSONArray(c.get("itemIds"));
			JSONArray list = new JSONArray();
			for (int i = 0; i < ids.length(); i++) {
				JSONObject item = item(s, ids.getLong(i));
				if (item != null) {
					list.put(new JSONObject().put("itemId", item.getLong("itemId")).put("sellingPrice", item.getLong("price"))
							.put("originPrice", item.getLong("marketPrice")).put("currentStock", item.getInt("stock"))
							.put("soldOut", item.getInt("stock") == 0).put("supportShoppingCart", true).put("status", 1));
				}
			}
			return new JSONObject().put("value", list);
		});
	}

	/** Items whose title, subtitle, brand or category names (of any level) hold the text (all items for ""). */
	static List<JSONObject> match(ShopState s, String text) throws Exception {
		JSONArray items = s.data.getJSONArray("items");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			JSONObject cat = category(s, item.getLong("categoryId"));
			if (has(item.getString("name"), text) || has(item.optString("subTitle"), text) || has(item.getString("brand"), text)
					|| has(cat.getString("name"), text) || has(category(s, cat.getLong("pid")).getString("name"), text)
					|| has(category(s, item.optLong("thirdCategoryId")).getString("name"), text)) {
				found.add(item);
			}
		}
		return found;
	}

	static boolean has(String where, String text) {
		return where.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
	}

	static JSONObject item(ShopState s, long id) throws Exception {
		JSONArray items = s.data.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getLong("itemId") == id) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	static JSONObject category(ShopState s, long id) throws Exception {
		JSONArray all = s.data.getJSONArray("categories");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getLong("id") == id) {
				return all.getJSONObject(i);
			}
		}
		return new JSONObject().put("id", 0).put("pid", 0).put("name", "");
	}

	/** Brand names, category names and titles, each once. */
	static List<String> phrases(ShopState s) throws Exception {
		List<String> list = new ArrayList<String>();
		JSONArray items = s.data.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			for (String p : new String[] { items.getJSONObject(i).getString("brand"), category(s, items.getJSONObject(i).getLong("categoryId")).getString("name"),
					items.getJSONObject(i).getString("name") }) {
				if (!list.contains(p)) {
					list.add(p);
				}
			}
		}
		return list;
	}

	/** No ids asked for, or the value among them. */
	static boolean in(JSONObject q, String key, long value) {
		JSONArray ids = q.optJSONArray(key);
		if (ids == null || ids.length() == 0) {
			return true;
		}
		for (int i = 0; i < ids.length(); i++) {
			if (ids.optLong(i) == value) {
				return true;
			}
		}
		return false;
	}

	static boolean inPrice(JSONObject q, long price) {
		JSONArray ranges = q.optJSONArray("priceRanges");
		if (ranges == null || ranges.length() == 0) {
			return true;
		}
		for (int i = 0; i < ranges.length(); i++) {
			JSONObject r = ranges.optJSONObject(i);
			if (price >= r.optDouble("lowerPrice", 0) && (r.optDouble("upperPrice", 0) <= 0 || price <= r.optDouble("upperPrice"))) {
				return true;
			}
		}
		return false;
	}

	static Comparator<JSONObject> order(String sort) {
		Comparator<JSONObject> byId = Comparator.comparingLong(o -> o.optLong("itemId"));
		switch (sort) {
		case "SALE_DESC":
			return Comparator.<JSONObject>comparingLong(o -> -o.optLong("sold")).thenComparing(byId);
		case "PRICE_ASC":
			return Comparator.<JSONObject>comparingLong(o -> o.optLong("price")).thenComparing(byId);
		case "PRICE_DESC":
			return Comparator.<JSONObject>comparingLong(o -> -o.optLong("price")).thenComparing(byId);
		case "COMMENT_SIZE_DESC":
			return Comparator.<JSONObject>comparingLong(o -> -o.optLong("comments")).thenComparing(byId);
		case "ON_SHELF_TIME_DESC":
			return Comparator.<JSONObject>comparingLong(o -> -o.optLong("onShelfTime")).thenComparing(byId);
		default:
			return byId;
		}
	}

	/** One facet bucket per distinct value of field among the items, with its count. */
	static JSONArray buckets(ShopState s, List<JSONObject> items, String field) throws Exception {
		Map<Long, JSONObject> byId = new LinkedHashMap<Long, JSONObject>();
		for (JSONObject item : items) {
			long id = item.getLong(field);
			String name = field.equals("brandId") ? item.getString("brand") : category(s, id).getString("name");
			JSONObject b = byId.get(id);
			if (b == null) {
				byId.put(id, b = new JSONObject().put("id", id).put("key", name).put("displayName", name).put("count", 0));
			}
			b.put("count", b.getInt("count") + 1);
		}
		return new JSONArray(byId.values());
	}

	static String image(ShopServer.Call c, JSONObject item) {
		return "http://" + c.host + "/img/" + item.optString("image");
	}

	static JSONObject detail(ShopServer.Call c, ShopState s, JSONObject item) throws Exception {
		String img = image(c, item);
		JSONObject cat = category(s, item.getLong("categoryId"));
		return new JSONObject().put("itemId", item.getLong("itemId")).put("title", item.getString("name")).put("subTitle", item.optString("subTitle"))
				.put("sellingPrice", item.getLong("price")).put("actualPrice", item.getLong("price"))
				.put("originPrice", item.getLong("marketPrice")).put("brandId", item.getLong("brandId")).put("brandName", item.getString("brand"))
				.put("levelOneCategoryId", cat.getLong("pid")).put("soldStock", item.optLong("sold")).put("commentSize", item.optLong("comments"))
				.put("onShelfTime", item.optLong("onShelfTime"))
				.put("itemImage", new JSONObject().put("thumbImgUrl", img).put("midImgUrl", img).put("bigImgUrl", img));
	}
}
