/*
 * Every handler is registered with ShopServer.LOGIN and works on c.user's list in a map held by
 * register; list makes an empty one when missing. A new address takes two ShopState.nextId values
 * and becomes default when it is the first or isDefault is 1; deleting the default passes it to
 * the first one left. fill gives c.opt each field's current value as its default.
 */
package com.alrarix.m.stub;

import com.alrarix.m.stub.ShopServer.ApiError;
import com.alrarix.m.stub.ShopServer.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the shop backend's delivery-address service: each user's receiver addresses with
 * their ID-card data, one of them the default.
 */
class AddressMethods {

	static class Address {
		long addrId;
		long recId;
		String nationName, provinceName, cityName, regionName, detail, cellphone, recName, type, credtNum;
		boolean isDefault;
	}

	static void register(ShopServer server) {
		ShopState s = server.state;
		Map<Long, List<Address>> book = new HashMap<Long, List<Address>>();
		server.on("user.getRecAddressList", ShopServer.LOGIN, c -> {
			boolean onlyDefault = "1".equals(c.opt("isDefault", "0"));
			JSONArray items = new JSONArray();
			for (Address a : list(book, c)) {
				if (!onlyDefault || a.isDefault) {
					items.put(new JSONObject().put("addrId", a.addrId).put("recId", a.recId).put("nationName", a.nationName)
							.put("provinceName", a.provinceName).put("cityName", a.cityName).put("regionName", a.regionName)
							.put("detail", a.detail).put("cellphone", a.cellphone).put("recName", a.recName)
							.put("isDefault", a.isDefault ? 1 : 0));
				}
			}
			return new JSONObject().put("userId", c.user.id).put("items", items);
		});
		server.on("user.getIDCardUrlList", ShopServer.LOGIN, c -> {
			JSONArray items = new JSONArray();
			for (Address a : list(book, c)) {
				JSONObject card = new JSONObject().put("recId", a.recId).put("recName", a.recName).put("type", a.type)
						.put("isDefault", a.isDefault ? 1 : 0).put("status", 0);
				if (a.credtNum != null) {
					card.put("credtNum", mask(a.credtNum)).put("credtNum2", a.credtNum);
				}
				items.put(card);
			}
			return new JSONObject().put("userId", c.user.id).put("totalCount", items.length()).put("items", items);
		});
		server.on("user.getRecvInfo", ShopServer.LOGIN, c -> {
			for (Address a : list(book, c)) {
				if (String.valueOf(a.recId).equals(c.get("recId"))) {
					JSONObject card = new JSONObject().put("recId", a.recId).put("recName", a.recName).put("type", a.type)
							.put("isDefault", a.isDefault ? 1 : 0).put("status", 0);
					return a.credtNum == null ? card : card.put("credtNum", mask(a.credtNum)).put("credtNum2", a.credtNum);
				}
			}
			throw new ApiError(1000404, "no receiver " + c.get("recId"));
		});
		server.on("user.createRecAddress", ShopServer.LOGIN, c -> {
			Address a = new Address();
			a.addrId = s.nextId();
			a.recId = s.nextId();
			a.nationName = c.opt("nationName", null);
			fill(a, c);
			List<Address> all = list(book, c);
			all.add(a);
			if (all.size() == 1 || "1".equals(c.opt("isDefault", "0"))) {
				makeDefault(all, a);
			}
			return a.addrId;
		});
		server.on("user.updateRecAddress", ShopServer.LOGIN, c -> {
			fill(find(book, c), c);
			return true;
		});
		server.on("user.delRecAddress", ShopServer.LOGIN, c -> {
			List<Address> all = list(book, c);
			Address a = find(book, c);
			all.remove(a);
			if (a.isDefault && !all.isEmpty()) {
				makeDefault(all, all.get(0));
			}
			return true;
		});
		server.on("user.setDefaultAddr", ShopServer.LOGIN, c -> {
			makeDefault(list(book, c), find(book, c));
			return true;
		});
	}

	private static List<Address> list(Map<Long, List<Address>> book, Call c) {
		synchronized (book) {
			List<Address> all = book.get(c.user.id);
			if (all == null) {
				all = new ArrayList<Address>();
				book.put(c.user.id, all);
			}
			return all;
		}
	}

	private static Address find(Map<Long, List<Address>> book, Call c) throws ApiError {
		long id = c.getLong("addrId");
		for (Address a : list(book, c)) {
			if (a.addrId == id) {
				return a;
			}
		}
		throw new ApiError(1000300, "no such address");
	}

	private static void fill(Address a, Call c) throws ApiError {
		a.provinceName = c.opt("provinceName", a.provinceName);
		a.cityName = c.opt("cityName", a.cityName);
		a.regionName = c.opt("regionName", a.regionName);
		a.detail = c.opt("detail", a.detail);
		a.cellphone = c.opt("cellphone", a.cellphone);
		a.recName = c.opt("recName", a.recName);
		a.type = c.opt("type", a.type);
		a.credtNum = c.opt("credtNum", a.credtNum);
		if (a.recName == null || a.recName.isEmpty() || a.cellphone == null || a.detail == null) {
			throw new ApiError(1000310, "receiver name, phone and address are required");
		}
	}

	private static void makeDefault(List<Address> all, Address chosen) {
		for (Address a : all) {
			a.isDefault = a == chosen;
		}
	}

	private static String mask(String number) {
		return number.length() <= 7 ? number : number.substring(0, 3) + "***********" + number.substring(number.length() - 4);
	}
}
