package com.alrarix.m.stub;

import org.json.JSONObject;

/**
 * Stands in for the shop's location log server (GET /b.png, logtype 2): each fix the app sends is
 * kept in ShopState.locationLogs with the device that sent it.
 */
class LocationMethods {
	static void register(ShopServer server) {
		ShopState s = server.state;
		server.on("b.png", ShopServer.DEVICE, c -> {
			if (!"2".equals(c.get("logtype"))) {
				throw new ShopServer.ApiError(-140, "bad parameter logtype");
			}
			s.locationLogs.add(new JSONObject().put("deviceId", c.device.id).put("latitude", c.get("latitude"))
					.put("longitude", c.get("longitude")).put("desc", c.opt("_desc", "")));
			return true;
		});
	}
}
