package com.alrarix.m.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the shop backend's service calls: the share reward (share.shareUrl), the app
 * upgrade check (user.checkAppUpgradeV2) and the files it points at, served under /files/: the
 * APK of the data's "app" version, a zip per H5 module and the route table of a NavConf module,
 * each with its md5.
 */
class ServicesMethods {
	static void register(ShopServer server) {
		ShopState s = server.state;
		server.on("user.checkAppUpgradeV2", ShopServer.NONE, c -> {
			JSONObject app = s.data.getJSONObject("app");
			int code = Integer.parseInt(c.params.getOrDefault("_vc", "0"));
			String state = code < app.optInt("forceVersionCode") ? "Force" : code < app.getInt("versionCode") ? "Upgrade" : "Latest";
			JSONObject info = new JSONObject().put("state", state)
					.put("version", String.valueOf(app.getInt("versionCode"))).put("versionName", app.getString("versionName"))
					.put("info", app.getString("info")).put("downloadUrl", "http://" + c.host + "/files/app.apk")
					.put("checkSum", app.optString("checkSum", md5(apk(app))));
			JSONArray modules = new JSONArray();
			JSONArray all = app.getJSONArray("modules");
			for (int i = 0; i < all.length(); i++) {
				JSONObject m = all.getJSONObject(i);
				if (UserMethods.compareVersions(m.getString("version"), c.opt("moduleVersion", "0")) > 0) {
					modules.put(new JSONObject(m.toString()).put("md5", md5(module(app, m)))
							.put("downloadUrl", "http://" + c.host + "/files/" + file(m)));
				}
			}
			return info.put("modules", modules);
		});
		server.on("share.shareUrl", ShopServer.NONE, c -> {
			// A signed-in user's first share of a link earns the data's share reward.
			String url = c.get("url");
			if (c.user == null || !s.shares.add(c.user.id + "|" + url)) {
				return new JSONObject().put("isReceiveAward", false).put("code", 0);
			}
			return new JSONObject(s.data.getJSONObject("shareReward").toString()).put("isReceiveAward", true).put("code", 0);
		});
	}

	/** GET /files/app.apk, /files/<module name>.zip or (NavConf) .xml. */
	static void serve(ShopServer server, HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/files/".length());
		byte[] bytes = null;
		synchronized (server.state) {
			try {
				JSONObject app = server.state.data.getJSONObject("app");
				if (name.equals("app.apk")) {
					bytes = apk(app);
				}
				JSONArray all = app.getJSONArray("modules");
				for (int i = 0; i < all.length(); i++) {
					if (name.equals(file(all.getJSONObject(i)))) {
						bytes = module(app, all.getJSONObject(i));
					}
				}
			} catch (JSONException e) {
				throw new IOException(e);
			}
		}
		if (bytes == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", name.endsWith(".apk") ? "application/vnd.android.package-archive"
				: name.endsWith(".xml") ? "text/xml" : "application/zip");
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** The app's package at the data's version: a zip holding a manifest line. */
	static byte[] apk(JSONObject app) throws JSONException {
		return zip("AndroidManifest.xml", "<manifest package=\"com.alrarix.m\" android:versionCode=\""
				+ app.getInt("versionCode") + "\" android:versionName=\"" + app.getString("versionName") + "\" />");
	}

	/** The file a module is served as: <name>.xml for a route table (NavConf), else <name>.zip. */
	static String file(JSONObject m) throws JSONException {
		return m.getString("name") + ("NavConf".equals(m.getString("type")) ? ".xml" : ".zip");
	}

	/**
	 * An H5 module: <name>/index.html and, per route of its "pages", <name>/<route>.html (that
	 * route's page of WebPages). A NavConf module: the app's route table (res/xml/viewmap.xml) in
	 * which each route a module carries opens its page from the module (type 1 with its filePath).
	 */
	static byte[] module(JSONObject app, JSONObject m) throws JSONException, IOException {
		JSONArray all = app.getJSONArray("modules");
		if ("NavConf".equals(m.getString("type"))) {
			String map = new String(Files.readAllBytes(Paths.get("src/main/res/xml/viewmap.xml")), "UTF-8");
			for (int i = 0; i < all.length(); i++) {
				JSONArray pages = all.getJSONObject(i).optJSONArray("pages");
				for (int j = 0; pages != null && j < pages.length(); j++) {
					map = map.replaceAll("(<item identifier=\"" + pages.getString(j) + "\"[^>]*) type=\"\\d+\"", "$1 type=\"1\" filePath=\""
							+ all.getJSONObject(i).getString("name") + "/" + pages.getString(j) + ".html\"");
				}
			}
			return map.getBytes("UTF-8");
		}
		List<String> entries = new ArrayList<String>(Arrays.asList(m.getString("name") + "/index.html",
				"<html><body>" + m.getString("name") + " " + m.getString("version") + "</body></html>"));
		JSONArray pages = m.optJSONArray("pages");
		for (int j = 0; pages != null && j < pages.length(); j++) {
			entries.add(m.getString("name") + "/" + pages.getString(j) + ".html");
			entries.add(WebPages.page(WebPages.TITLES.get(pages.getString(j))));
		}
		return zip(entries.toArray(new String[0]));
	}

	/** A zip of entries given as name, text, name, text ... */
	private static byte[] zip(String... entries) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(bytes);
			for (int i = 0; i < entries.length; i += 2) {
				ZipEntry e = new ZipEntry(entries[i]);
				e.setTime(0L);
				zip.putNextEntry(e);
				zip.write(entries[i + 1].getBytes("UTF-8"));
				zip.closeEntry();
			}
			zip.close();
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static String md5(byte[] data) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
