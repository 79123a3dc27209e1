package com.alrarix.m.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Stands in for the maker's web server (the H5 pages that viewmap.xml's type-2 routes name at
 * http://m.shop.example/<route>.html), which can't be had: a small page per route that loads
 * cordova.js (taken from npm's cordova-android 3.7.2, the package the build unpacks) and, once
 * Cordova is ready, calls the app's SFNavigation plugin to set its title. Any other path is 404.
 */
class WebPages {
	static final Map<String, String> TITLES = new LinkedHashMap<String, String>();
	static {
		String[] pages = { "service", "Service", "service-agreement", "Service agreement", "invitation-bag",
				"Invitation gift", "refundtax", "Tax refund", "luckymoneyshare", "Lucky money", "mypoint", "My points",
				"welfare", "Welfare", "sign-rule", "Check-in rules", "invitation", "Invite friends",
				"helpcenter-invitation", "Invitation help", "aboutus", "About us", "agreement", "User agreement",
				"app", "Get the app", "y", "Y" };
		for (int i = 0; i < pages.length; i += 2) {
			TITLES.put(pages[i], pages[i + 1]);
		}
	}

	static void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body = null;
		String type = "text/html; charset=utf-8";
		if (path.equals("/cordova.js")) {
			body = cordovaJs();
			type = "application/javascript";
		} else if (path.endsWith(".html") && TITLES.containsKey(path.substring(1, path.length() - 5))) {
			body = page(TITLES.get(path.substring(1, path.length() - 5))).getBytes("UTF-8");
		}
		if (body == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	static String page(String title) {
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"description\" content=\"" + title
				+ "\"><title>" + title + "</title>\n<script src=\"/cordova.js\"></script></head>\n<body><h1>" + title
				+ "</h1>\n<script>document.addEventListener('deviceready', function () {\n"
				+ "  cordova.exec(null, null, 'SFNavigation', 'setTitle', ['" + title + "']);\n"
				+ "}, false);</script></body></html>\n";
	}

	/** package/framework/assets/www/cordova.js of the npm pack in target/ (a plain tar walk). */
	static byte[] cordovaJs() throws IOException {
		File tgz = new File("target/cordova-android-3.7.2.tgz");
		if (!tgz.exists()) {
			return null;
		}
		try (InputStream in = new GZIPInputStream(new FileInputStream(tgz))) {
			byte[] header = new byte[512];
			while (in.readNBytes(header, 0, 512) == 512 && header[0] != 0) {
				String name = new String(header, 0, 100, "UTF-8").trim().replace("\0", "");
				long size = Long.parseLong(new String(header, 124, 11, "UTF-8").trim(), 8);
				byte[] data = in.readNBytes((int) ((size + 511) / 512 * 512));
				if (name.equals("package/framework/assets/www/cordova.js")) {
					return java.util.Arrays.copyOf(data, (int) size);
				}
			}
		}
		return null;
	}
}
